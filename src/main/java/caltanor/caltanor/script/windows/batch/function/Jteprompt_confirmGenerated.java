/*
 * Emits :prompt_confirm, a batch loop that reads an answer using the prompt text in %1 and returns
 * only on Y or N; the builder is unused.
 */
package caltanor.caltanor.script.windows.batch.function;

import caltanor.menu.BatchFileBuilder;

import java.util.Map;

public final class Jteprompt_confirmGenerated {
	public static final String JTE_NAME = "caltanor/script/windows/batch/function/prompt_confirm.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,8,8};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, BatchFileBuilder builder) {
		// Only the first character is compared, without regard to case: yes or y exits 1, no or n
		// exits 0, and any other answer prints a hint and jumps back to the label.
		jteOutput.writeContent("\n:prompt_confirm\n   set /p answer=%~1\n   if /i \"%answer:~,1%\" EQU \"Y\" exit /B 1\n   if /i \"%answer:~,1%\" EQU \"N\" exit /B 0\n   echo Please type Y for Yes or N for No\n   goto prompt_confirm\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		BatchFileBuilder builder = (BatchFileBuilder)params.get("builder");
		render(jteOutput, jteHtmlInterceptor, builder);
	}
}
