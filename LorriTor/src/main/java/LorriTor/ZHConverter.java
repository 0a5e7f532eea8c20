package LorriTor;

import com.github.nobodxbodon.zhconverter.简繁转换类;

/**
 * Converts Chinese text between traditional and simplified characters, handing the work on to
 * the zhconverter package. getInstance(0) converts to traditional, getInstance(1) to simplified.
 */
public class ZHConverter {

	public static final int TRADITIONAL = 0;
	public static final int SIMPLIFIED = 1;

	private final 简繁转换类 converter;

	private ZHConverter(简繁转换类.目标 target) {
		converter = 简繁转换类.取实例(target);
	}

	public static ZHConverter getInstance(int converterType) {
		return new ZHConverter(converterType == SIMPLIFIED ? 简繁转换类.目标.简体 : 简繁转换类.目标.繁体);
	}

	public String convert(String in) {
		return converter.转换(in);
	}
}
