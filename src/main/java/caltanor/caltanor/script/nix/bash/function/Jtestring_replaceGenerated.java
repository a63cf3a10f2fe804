/*
 * Emits string_replace, which prints its first argument with the first match of the second
 * replaced by the third, using awk's sub, so the search text acts as a regular expression. For
 * example, string_replace abcabc b X prints aXcabc.
 */
package caltanor.caltanor.script.nix.bash.function;

import java.util.Map;

public final class Jtestring_replaceGenerated {
	public static final String JTE_NAME = "caltanor/script/nix/bash/function/string_replace.jte";
	public static final int[] JTE_LINE_INFO = {3,3,3,3,3,3};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor) {
		jteOutput.writeContent("string_replace() {\n\techo \"$1\" | awk -v srch=\"$2\" -v repl=\"$3\" '{ sub(srch,repl,$0); print $0 }'\n}\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		render(jteOutput, jteHtmlInterceptor);
	}
}
