/*
 * Emits a fixed bash function file_age, which prints how many seconds ago the file named by its
 * first argument was last modified. It subtracts the file's date -r timestamp from the current
 * epoch time, so a file touched 90 seconds ago prints 90.
 */
package caltanor.caltanor.script.nix.bash.function;

import java.util.Map;

public final class Jtefile_ageGenerated {
	public static final String JTE_NAME = "caltanor/script/nix/bash/function/file_age.jte";
	public static final int[] JTE_LINE_INFO = {6,6,6,6,6,6};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor) {
		jteOutput.writeContent("file_age() {\n\tfile_created_time=$(date -r \"$1\" +%s)\n\ttime_now=$(date +%s)\n\tage=$((time_now - file_created_time))\n\techo \"$age\"\n}\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		render(jteOutput, jteHtmlInterceptor);
	}
}
