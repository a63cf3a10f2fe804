/*
 * Emits url_file's definitions plus two bash functions. sha_for prints a file's SHA-256 using
 * sha256sum or shasum -a 256. shaurl_file downloads the checksum file and then the archive and
 * takes the first field of the checksum file as the expected digest. It exits the script when that
 * digest differs from the computed one.
 */
package caltanor.caltanor.script.nix.bash.function;

import java.util.Map;

public final class Jtesha256url_fileGenerated {
	public static final String JTE_NAME = "caltanor/script/nix/bash/function/sha256url_file.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,0,0,1,28};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor) {
		// url_file comes first because shaurl_file calls it for both downloads.
		caltanor.caltanor.script.nix.bash.function.Jteurl_fileGenerated.render(jteOutput, jteHtmlInterceptor);
		jteOutput.writeContent("\n");
		// shaurl_file takes the archive URL, the checksum URL and the local path, in that order.
		// For the path x.tar.gz, the checksum is saved as x.tar.gz.sha256.txt, and only its first
		// field is compared, so a trailing filename in that file is ignored.
		jteOutput.writeContent("\nsha_for() {\n\tif command -v sha256sum >/dev/null; then\n\t\tsha256sum \"$1\" | awk '{print $1}'\n\telif command -v shasum >/dev/null; then\n\t\tshasum -a 256 \"$1\" | awk '{print $1}'\n\telse\n\t\techo \"Neither shasum nor sha256sum were found in the PATH\"\n\t\texit 1\n\tfi\n}\n\nshaurl_file() {\n\tarchiveURL=$1\n\tshaURL=$2\n\tarchiveFile=$3\n\turl_file \"${shaURL}\" \"${archiveFile}.sha256.txt\"\n\turl_file \"${archiveURL}\" \"${archiveFile}\"\n\tsha=$(awk '{print $1}' <\"${archiveFile}.sha256.txt\")\n\tcalculated_sha=$(sha_for \"${archiveFile}\")\n\tif [ \"${calculated_sha}\" = \"${sha}\" ]; then\n\t\techo \"sha ok\"\n\telse\n\t\techo \"sha did not match!\"\n\t\texit 1\n\tfi\n}\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		render(jteOutput, jteHtmlInterceptor);
	}
}
