/*
 * Emits a batch subroutine labelled :UrlFile that downloads %1 to %2 by calling PowerShell's
 * Start-BitsTransfer directly, with no builder calls.
 */
package caltanor.caltanor.script.windows.batch.function;

import caltanor.menu.BatchFileBuilder;

import java.util.Map;

public final class Jteurl_file2Generated {
	public static final String JTE_NAME = "caltanor/script/windows/batch/function/url_file2.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,7,7};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, BatchFileBuilder builder) {
		// The backslash-escaped quotes reach PowerShell as literal quotes around the source and
		// destination, so paths that contain spaces stay single arguments.
		jteOutput.writeContent("\n:UrlFile\n    set URLFILE_URL=%~1\n    set URLFILE_FILE=%~2\n    echo Downloading with powershell: %URLFILE_URL%\n    powershell.exe -command \"Start-BitsTransfer -Source \\\"%URLFILE_URL%\\\" -Destination \\\"%URLFILE_FILE%\\\"\"\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		BatchFileBuilder builder = (BatchFileBuilder)params.get("builder");
		render(jteOutput, jteHtmlInterceptor, builder);
	}
}
