/*
 * Emits prompt_confirm, which shows its first argument, or Continue? when none is given, followed
 * by [y/n]. It keeps reading lines until the reply is a single y or n in either case and returns 0
 * for yes and 1 for no. Any other reply prints invalid input in red and asks again.
 */
package caltanor.caltanor.script.nix.bash.function;

import java.util.Map;

public final class Jteprompt_confirmGenerated {
	public static final String JTE_NAME = "caltanor/script/nix/bash/function/prompt_confirm.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,0,12};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor) {
		jteOutput.writeContent("\nprompt_confirm() {\n  while true; do\n    echo \"${1:-Continue?} [y/n]: \"\n    IFS='' read -r REPLY\n    case $REPLY in\n      [yY]) echo ; return 0 ;;\n      [nN]) echo ; return 1 ;;\n      *) printf \" \\033[31m %s \\n\\033[0m\" \"invalid input\"\n    esac\n  done\n}\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		render(jteOutput, jteHtmlInterceptor);
	}
}
