/*
 * Emits the :readkeys label, followed directly by the text BatchFileBuilder.powerShellString
 * returns for readkey; render ignores its builder, so renderMap works with a null one.
 */
package caltanor.caltanor.script.windows.batch.function;

import caltanor.menu.BatchFileBuilder;

import java.util.Map;

public final class JtereadkeysGenerated {
	public static final String JTE_NAME = "caltanor/script/windows/batch/function/readkeys.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,2,2,2};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, BatchFileBuilder builder) {
		// No newline comes before the label, so it starts wherever the surrounding output left
		// off.
		jteOutput.writeContent(":readkeys\n");
		jteOutput.writeUserContent(BatchFileBuilder.powerShellString("readkey"));
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		BatchFileBuilder builder = (BatchFileBuilder)params.get("builder");
		render(jteOutput, jteHtmlInterceptor, builder);
	}
}
