/*
 * Emits :md5url_unzip, which extends the md5url_file chain with a fourth builder.call to
 * file_unzip, extracting the checked download into the directory given as %3. The steps are
 * written in the order download, download .md5, verify, unzip, so file_unzip runs last, and it
 * deletes the zip. renderMap needs a non-null builder because render calls it.
 */
package caltanor.caltanor.script.windows.batch.function;

import caltanor.menu.BatchFileBuilder;

import java.util.Map;

public final class Jtemd5url_unzipGenerated {
	public static final String JTE_NAME = "caltanor/script/windows/batch/function/md5url_unzip.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,6,6,6,7,7,8,8,9,9,15};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, BatchFileBuilder builder) {
		jteOutput.writeContent("\n:md5url_unzip\n    set md5urlFileUrl=%~1\n    set md5urlFileFile=%~2\n    set md5urlUnzipDir=%~3\n    ");
		jteOutput.writeUserContent(builder.call("url_file", "%md5urlFileUrl%", "%md5urlFileFile%"));
		jteOutput.writeContent("\n    ");
		jteOutput.writeUserContent(builder.call("url_file", "%md5urlFileUrl%.md5", "%md5urlFileFile%.md5"));
		jteOutput.writeContent("\n    ");
		jteOutput.writeUserContent(builder.call("md5_file", "%md5urlFileFile%", "%md5urlFileFile%.md5"));
		jteOutput.writeContent("\n    ");
		jteOutput.writeUserContent(builder.call("file_unzip", "%md5urlFileFile%", "%md5urlUnzipDir%"));
		// The exit status comes from the error level in effect after the unzip call line; the
		// earlier steps are not tested here.
		jteOutput.writeContent("\n    IF ERRORLEVEL 1 (\n    exit /B 1\n    ) else (\n    exit /B 0\n    )\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		BatchFileBuilder builder = (BatchFileBuilder)params.get("builder");
		render(jteOutput, jteHtmlInterceptor, builder);
	}
}
