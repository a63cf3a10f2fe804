/*
 * Emits the batch subroutine :md5_file, which checks a file against a stored MD5 hash. If either
 * path is missing it exits with 1; otherwise a PowerShell line from
 * BatchFileBuilder.powerShellVariable sets %md5matches%, the name given as its second argument,
 * and that text decides the exit code. renderMap takes the builder from the map and hands it to
 * render, which does not use it.
 */
package caltanor.caltanor.script.windows.batch.function;

import caltanor.menu.BatchFileBuilder;

import java.util.Map;

public final class Jtemd5_fileGenerated {
	public static final String JTE_NAME = "caltanor/script/windows/batch/function/md5_file.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,18,18,18,27};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, BatchFileBuilder builder) {
		jteOutput.writeContent("\n\n\n:md5_file\n    set md5filePath=%~1\n    set md5fileMD5Path=%~2\n\n    echo.Comparing %md5filePath% with hash from %md5fileMD5Path%\n    if not exist \"%md5filePath%\" (\n        echo. Failure: %md5filePath% does not exist\n        exit /B 1\n    )\n    if not exist \"%md5fileMD5Path%\" (\n        echo. Failure: %md5fileMD5Path% does not exist\n        exit /B 1\n    )\n    echo.MD5ing with powershell: %md5filePath% %md5fileMD5Path%\n    ");
		jteOutput.writeUserContent(BatchFileBuilder.powerShellVariable("md5", "md5matches", "%md5filePath%", "%md5fileMD5Path%"));
		// Only the first four characters count: a value starting with True exits 0, while False
		// (cut to Fals) or an empty value exits 1.
		jteOutput.writeContent("\n    echo.%md5matches%\n    if \"%md5matches:~0,4%\"==\"True\" (\n        echo. MD5 MATCH: %md5matches%\n        exit /B 0\n    ) else (\n        echo. Failure: MD5 MISMATCH: %md5matches%\n        exit /B 1\n    )\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		BatchFileBuilder builder = (BatchFileBuilder)params.get("builder");
		render(jteOutput, jteHtmlInterceptor, builder);
	}
}
