/*
 * Renders a bash snippet that defines prompt_confirm and then checks whether the toDir directory
 * exists. If it is missing, the snippet asks the prompt question and echoes the echo text on yes
 * or a refusal on no. If it is present, it reports that toDir already existed. renderMap reads the
 * same three values by key and passes them to render.
 */
package caltanor.caltanor.script.nix.bash;

import java.util.Map;

public final class JteBashEchoResolverGenerated {
	public static final String JTE_NAME = "caltanor/script/nix/bash/BashEchoResolver.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,3,3,4,4,5,5,6,6,7,7,12,12,14};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, String toDir, String prompt, String echo) {
		// The function definition is written first because the conditional block below calls
		// prompt_confirm, and bash must define it before that call runs.
		caltanor.caltanor.script.nix.bash.function.Jteprompt_confirmGenerated.render(jteOutput, jteHtmlInterceptor);
		jteOutput.writeContent("\nif [ ! -d \"");
		jteOutput.writeUserContent(toDir);
		jteOutput.writeContent("\" ]; then\n echo \"");
		jteOutput.writeUserContent(toDir);
		jteOutput.writeContent(" does not exist, resolving...\"\n if prompt_confirm \"");
		jteOutput.writeUserContent(prompt);
		jteOutput.writeContent("\"; then\n    echo \"");
		jteOutput.writeUserContent(echo);
		jteOutput.writeContent("\"\n else\n    echo \"NO download for you\"\n fi\nelse\n echo \"");
		jteOutput.writeUserContent(toDir);
		jteOutput.writeContent(" already existed, not downloading!\"\nfi\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		String toDir = (String)params.get("toDir");
		String prompt = (String)params.get("prompt");
		String echo = (String)params.get("echo");
		render(jteOutput, jteHtmlInterceptor, toDir, prompt, echo);
	}
}
