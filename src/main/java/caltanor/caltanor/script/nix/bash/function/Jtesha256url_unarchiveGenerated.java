/*
 * Emits the SHA-256 download helpers and then shaurl_unarchive, which takes an archive URL, a
 * checksum URL, a local archive path and a destination. It verifies the download through
 * shaurl_file, creates the destination and extracts the archive into it.
 */
package caltanor.caltanor.script.nix.bash.function;

import java.util.Map;

public final class Jtesha256url_unarchiveGenerated {
	public static final String JTE_NAME = "caltanor/script/nix/bash/function/sha256url_unarchive.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,0,0,1,19};
	public static void render(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor) {
		caltanor.caltanor.script.nix.bash.function.Jtesha256url_fileGenerated.render(jteOutput, jteHtmlInterceptor);
		jteOutput.writeContent("\n");
		// With --strip-components=1, an entry pkg-1.0/bin/tool lands at destDir/bin/tool. A failed
		// extract exits the script, while a failure to delete the archive or its checksum after a
		// successful extract only prints a message.
		jteOutput.writeContent("\nshaurl_unarchive() {\n\tarchiveURL=$1\n\tshaURL=$2\n\tarchiveFile=$3\n\tdestDir=$4\n\tshaurl_file \"${archiveURL}\" \"${shaURL}\" \"${archiveFile}\"\n\tmkdir -p \"${destDir}\"\n\techo \"Expanding ${archiveURL} to ${destDir}\"\n\tif tar -xf \"${archiveFile}\" --strip-components=1 -C \"${destDir}\"; then\n\t\tif ! rm \"${archiveFile}\" || ! rm \"${archiveFile}.sha256.txt\"; then\n\t\t\techo \"Could not delete either ${archiveFile} or ${archiveFile}.sha256.txt\"\n\t\tfi\n\telse\n\t\techo \"Failed to expand ${archiveURL} to ${destDir}\"\n\t\texit 1\n\tfi\n}\n");
	}
	public static void renderMap(gg.jte.TemplateOutput jteOutput, gg.jte.html.HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		render(jteOutput, jteHtmlInterceptor);
	}
}
