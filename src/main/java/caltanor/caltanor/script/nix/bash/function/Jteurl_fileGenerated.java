/*
 * Emits bash that picks a download command when HTTP_CLIENT is empty or unset: curl, with -x and
 * the https_proxy value when that is set, or else wget. It then defines url_file, which fetches a
 * URL into a file with that command. Setting HTTP_CLIENT beforehand skips the detection entirely.
 */
package caltanor.caltanor.script.nix.bash.function;

import java.util.Map;

public final class Jteurl_fileGenerated {
	public static final String JTE_NAME = "caltanor/script/nix/bash/function/url_file.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,0,27};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor) {
		// When the download command exits non-zero, url_file prints hints for choosing another
		// HTTP_CLIENT, removes any partial destination file and exits the whole script with status
		// 1, so callers never continue with a missing file.
		jteOutput.writeContent("\nif [ \"${HTTP_CLIENT}\" = \"\" ]; then\n    if type -p curl >/dev/null 2>&1; then\n        if [ -n \"${https_proxy}\" ]; then\n            CURL_PROXY=\"-x ${https_proxy}\"\n        fi\n        HTTP_CLIENT=\"curl ${CURL_PROXY} -f -L -o\"\n    else\n        HTTP_CLIENT=\"wget -O\"\n    fi\nfi\n\nurl_file() {\n    sourceURL=$1\n    destFile=$2\n    echo \"Getting ${sourceURL} to ${destFile}...\"\n    ${HTTP_CLIENT} \"${destFile}\" \"${sourceURL}\"\n    if [ $? != 0 ]; then\n        echo \"Failed to download ${sourceURL}\"\n        echo \"If you have an old version of libssl you may not have the correct\"\n        echo \"certificate authority. Either upgrade or set HTTP_CLIENT to insecure:\"\n        echo \"  export HTTP_CLIENT=\\\"wget --no-check-certificate -O\\\" # or\"\n        echo \"  export HTTP_CLIENT=\\\"curl --insecure -f -L -o\"\n        rm ${destFile} 2> /dev/null\n        exit 1\n    fi\n}\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		render(jteOutput, jteHtmlInterceptor);
	}
}
