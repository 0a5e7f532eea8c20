package LorriTor;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * HTML kit for long texts: paragraphs are laid out by HTMLParagraphView, whose rows hold views of
 * at most HTMLParagraphView.MAX_VIEW_SIZE characters.
 */
public class LargeHTMLEditorKit extends HTMLEditorKit {

	private final ViewFactory factory = new HTMLFactory() {
		public View create(Element elem) {
			Object tag = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
			if (tag == HTML.Tag.P || tag == HTML.Tag.IMPLIED) {
				return new HTMLParagraphView(elem);
			}
			return super.create(elem);
		}
	};

	public ViewFactory getViewFactory() {
		return factory;
	}
}
