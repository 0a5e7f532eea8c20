package LorriTor;

import javax.swing.text.Element;
import javax.swing.text.FlowView;
import javax.swing.text.View;
import javax.swing.text.html.ParagraphView;

/**
 * Replaces the flow strategy, so no view in a paragraph row covers more than MAX_VIEW_SIZE
 * characters.
 */
class HTMLParagraphView extends ParagraphView {
    public HTMLParagraphView(Element elem) {
        super(elem);

        // Use the strategy that limits the size of each view
        strategy = new HTMLFlowStrategy();
    }

    /**
     * Prevents the paragraph from being resized
     */
    public int getResizeWeight(int axis) {
        return 0;
    }
    
    /**
     * Maximum number of characters in a single view
     */
    static public int MAX_VIEW_SIZE = 100;

    /**
     * Flow strategy that splits long views into fragments.
     */
    static public class HTMLFlowStrategy
            extends FlowView.FlowStrategy {

        /**
         * Cuts a view longer than MAX_VIEW_SIZE characters
         * down to a fragment of that length.
         */
        protected View createView(FlowView fv, int startOffset,
                int spanLeft, int rowIndex) {

            View res = super.createView(fv, startOffset, spanLeft, rowIndex);

            // For a 250-character view this keeps characters startOffset to startOffset+100. The
            // rest is laid out by later createView calls.
            if (res.getEndOffset() - res.getStartOffset() > MAX_VIEW_SIZE) {
                res = res.createFragment(startOffset,
                        startOffset + MAX_VIEW_SIZE);
            }

            return res;
        }
    }
}
