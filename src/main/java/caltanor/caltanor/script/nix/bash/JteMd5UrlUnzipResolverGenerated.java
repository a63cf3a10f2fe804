/*
 * Renders a bash snippet that downloads and unzips url into toDir only when that directory is
 * missing and the user confirms the prompt. The md5url_unzip definitions come first, and they pull
 * in the md5 and download helpers. prompt_confirm follows, so every function is defined before the
 * conditional block calls it.
 */
package caltanor.caltanor.script.nix.bash;

import java.util.Map;

public final class JteMd5UrlUnzipResolverGenerated {
	public static final String JTE_NAME = "caltanor/script/nix/bash/Md5UrlUnzipResolver.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,3,3,4,4,6,6,7,7,8,8,8,8,8,8,11};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, String url, String toDir, String prompt) {
		caltanor.caltanor.script.nix.bash.function.Jtemd5url_unzipGenerated.render(jteOutput, jteHtmlInterceptor);
		jteOutput.writeContent("\n");
		caltanor.caltanor.script.nix.bash.function.Jteprompt_confirmGenerated.render(jteOutput, jteHtmlInterceptor);
		jteOutput.writeContent("\n\nif [ ! -d \"");
		jteOutput.writeUserContent(toDir);
		jteOutput.writeContent("\" ]; then\n    if prompt_confirm \"");
		jteOutput.writeUserContent(prompt);
		jteOutput.writeContent("\"; then\n      md5url_unzip \"");
		jteOutput.writeUserContent(url);
		jteOutput.writeContent("\" \"");
		jteOutput.writeUserContent(toDir);
		// The archive is saved next to the target as toDir plus .zip, so toDir libs downloads to
		// libs.zip, is unzipped into libs, and the zip is then removed.
		jteOutput.writeContent(".zip\" \"");
		jteOutput.writeUserContent(toDir);
		jteOutput.writeContent("\"\n    fi\nfi\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		String url = (String)params.get("url");
		String toDir = (String)params.get("toDir");
		String prompt = (String)params.get("prompt");
		render(jteOutput, jteHtmlInterceptor, url, toDir, prompt);
	}
}
