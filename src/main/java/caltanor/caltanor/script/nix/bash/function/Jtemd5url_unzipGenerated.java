/*
 * Emits the md5 download helpers and then md5url_unzip. That function verifies a download through
 * md5url_file, unzips it into the destination directory, and deletes the zip and its .md5 file
 * with rm errors silenced.
 */
package caltanor.caltanor.script.nix.bash.function;

import java.util.Map;

public final class Jtemd5url_unzipGenerated {
	public static final String JTE_NAME = "caltanor/script/nix/bash/function/md5url_unzip.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,0,0,1,11};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor) {
		// A failed download or a digest mismatch exits inside md5url_file, so unzip only ever sees
		// a verified file.
		caltanor.caltanor.script.nix.bash.function.Jtemd5url_fileGenerated.render(jteOutput, jteHtmlInterceptor);
		jteOutput.writeContent("\n");
		jteOutput.writeContent("\nmd5url_unzip() {\n    zipURL=$1\n    zipFile=$2\n    destDir=$3\n    md5url_file \"${zipURL}\" \"${zipFile}\"\n    unzip \"${zipFile}\" -d \"${destDir}\";\n    rm ${zipFile} 2> /dev/null\n    rm ${zipFile}.md5 2> /dev/null\n}\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		render(jteOutput, jteHtmlInterceptor);
	}
}
