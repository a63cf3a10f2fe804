/*
 * Emits url_file's definitions followed by two bash functions. md5_for hashes a file with md5, or
 * with md5sum when md5 is absent. md5url_file downloads a file and its .md5 companion, compares
 * the stored digest with the computed one, and exits the whole script on a mismatch.
 */
package caltanor.caltanor.script.nix.bash.function;

import java.util.Map;

public final class Jtemd5url_fileGenerated {
	public static final String JTE_NAME = "caltanor/script/nix/bash/function/md5url_file.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,0,0,1,28};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor) {
		// url_file is written first because md5url_file calls it, and because its top-level code
		// chooses HTTP_CLIENT before any download runs.
		caltanor.caltanor.script.nix.bash.function.Jteurl_fileGenerated.render(jteOutput, jteHtmlInterceptor);
		jteOutput.writeContent("\n");
		jteOutput.writeContent("\nmd5_for() {\n  if command -v md5 > /dev/null; then\n    md5 -q $1\n  elif command -v md5sum > /dev/null ; then\n    md5sum $1 | awk '{print $1}'\n  else\n    echo \"Neither md5 nor md5sum were found in the PATH\"\n    exit 1\n  fi\n}\n\nmd5url_file() {\n    zipURL=$1\n    zipFile=$2\n    url_file \"${zipURL}\" \"${zipFile}\"\n    url_file \"${zipURL}.md5\" \"${zipFile}.md5\"\n    md5=`cat ${zipFile}.md5`\n    calculated_md5=`md5_for ${zipFile}`\n    if [ \"${calculated_md5}\" = \"${md5}\" ]\n        then\n            echo \"md5 ok\"\n        else\n            echo \"md5 did not match!\"\n            exit 1\n    fi\n}\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		render(jteOutput, jteHtmlInterceptor);
	}
}
