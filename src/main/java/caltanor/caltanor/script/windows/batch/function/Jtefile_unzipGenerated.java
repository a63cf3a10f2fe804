/*
 * Emits the batch subroutine :file_unzip, which checks that the zip in %1 exists, expands it into
 * %2 through a PowerShell line from BatchFileBuilder.powerShellVariable, and then deletes the zip.
 * render ignores its builder because both of its calls are static, so renderMap works even when
 * the map has no builder entry.
 */
package caltanor.caltanor.script.windows.batch.function;

import caltanor.menu.BatchFileBuilder;

import java.util.Map;

public final class Jtefile_unzipGenerated {
	public static final String JTE_NAME = "caltanor/script/windows/batch/function/file_unzip.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,10,10,10,18};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, BatchFileBuilder builder) {
		jteOutput.writeContent("\n:file_unzip\n    set zipFile=%~1\n    set unzipToDir=%~2\n    if not exist \"%zipFile%\" (\n        echo. Failure: %zipFile% does not exist\n        exit /B 1\n    )\n    echo Expanding %zipFile% with powershell to: %unzipToDir%\n    ");
		jteOutput.writeUserContent(BatchFileBuilder.powerShellVariable("unzip", "unzipped", "%zipFile%", "%unzipToDir%"));
		// The zip is deleted only when the PowerShell step leaves ERRORLEVEL at 0, and the exit
		// code then follows ERRORLEVEL again.
		jteOutput.writeContent("\n    if %ERRORLEVEL% EQU 0 del %zipFile%\n    if %ERRORLEVEL% EQU 0 (\n        echo. Unzipped %zipFile%\n        exit /B 0\n    ) else (\n        echo. Failure unzipping %zipFile%\n        exit /B 1\n    )");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		BatchFileBuilder builder = (BatchFileBuilder)params.get("builder");
		render(jteOutput, jteHtmlInterceptor, builder);
	}
}
