/*
 * Emits :url_file, which downloads %1 to %2 through a PowerShell line from
 * BatchFileBuilder.powerShellVariable and echoes %downloaded%, the variable that line names. The
 * md5url templates reach it through builder.call("url_file", ...).
 */
package caltanor.caltanor.script.windows.batch.function;

import caltanor.menu.BatchFileBuilder;

import java.util.Map;

public final class Jteurl_fileGenerated {
	public static final String JTE_NAME = "caltanor/script/windows/batch/function/url_file.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,5,5,5,13};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, BatchFileBuilder builder) {
		jteOutput.writeContent(":url_file\n    set URLFILE_URL=%~1\n    set URLFILE_FILE=%~2\n    echo.\"Downloading with powershell: %URLFILE_URL% -> %URLFILE_FILE%\"\n    ");
		jteOutput.writeUserContent(BatchFileBuilder.powerShellVariable("downloadFile", "downloaded", "%URLFILE_URL%", "%URLFILE_FILE%"));
		// Success depends only on the destination existing afterwards, so a file already at that
		// path also gives exit 0.
		jteOutput.writeContent("\n    if exist \"%URLFILE_FILE%\" (\n        echo.%downloaded%\n        echo.\n        exit /B 0\n    ) else (\n        echo.\"Failed to download %URLFILE_URL%\"\n        exit /B 1\n    )");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		BatchFileBuilder builder = (BatchFileBuilder)params.get("builder");
		render(jteOutput, jteHtmlInterceptor, builder);
	}
}
