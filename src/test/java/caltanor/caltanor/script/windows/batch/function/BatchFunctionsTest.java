/*
 * Renders Windows batch label templates with a BatchFileBuilder and checks the text of the lines
 * it wrote: call lines between labels, for /f lines that set a variable from PowerShell output,
 * and a bare PowerShell line. The scripts are only rendered, never run.
 */
package caltanor.caltanor.script.windows.batch.function;

import caltanor.menu.BatchFileBuilder;
import gg.jte.ContentType;
import gg.jte.TemplateEngine;
import gg.jte.output.StringOutput;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertTrue;

class BatchFunctionsTest {
	/**
	 * Matches the start of every line built by BatchFileBuilder.powerShellString.
	 */
	private static final String POWERSHELL = "powershell.exe -NoProfile -ExecutionPolicy Bypass -Command \"& {";

	private static String render(String function) {
		StringOutput output = new StringOutput();
		TemplateEngine.createPrecompiled(null, ContentType.Plain, null, "caltanor")
				.render("caltanor/script/windows/batch/function/" + function + ".jte", Map.of("builder", new BatchFileBuilder()), output);
		return output.toString();
	}

	/**
	 * Lines are trimmed so indented template lines match; orElseThrow fails the test when no line
	 * starts with the prefix.
	 */
	private static String lineStartingWith(String text, String start) {
		return text.lines().map(String::trim).filter(line -> line.startsWith(start)).findFirst().orElseThrow();
	}

	/**
	 * Follows the layout of powerShellVariable: after the script body's closing brace come the
	 * single-quoted arguments, the closing quote and the set of the variable to %%a.
	 */
	private static void assertSetFromPowerShell(String text, String variable, String bodyPart, String args) {
		String line = lineStartingWith(text, "for /f");
		assertTrue(line.startsWith("for /f \"delims=\" %%a in ('" + POWERSHELL), line);
		assertTrue(line.contains(bodyPart), line);
		assertTrue(line.endsWith("} " + args + "\"') do set \"" + variable + "=%%a\""), line);
	}

	@Test
	void labelsCallEachOtherAndPowerShell() {
		String unzip = render("md5url_unzip");
		// The four calls must appear in this order with this indentation: both downloads, the md5
		// check, then the unzip.
		assertTrue(unzip.contains("""
				    call :url_file "%md5urlFileUrl%" "%md5urlFileFile%"
				    call :url_file "%md5urlFileUrl%.md5" "%md5urlFileFile%.md5"
				    call :md5_file "%md5urlFileFile%" "%md5urlFileFile%.md5"
				    call :file_unzip "%md5urlFileFile%" "%md5urlUnzipDir%"
				"""), unzip);

		String urlFile = render("url_file");
		assertSetFromPowerShell(urlFile, "downloaded", "DownloadFile($args[0], $args[1])", "'%URLFILE_URL%' '%URLFILE_FILE%'");
		assertTrue(urlFile.contains("echo.\"Failed to download %URLFILE_URL%\"\n        exit /B 1\n"), urlFile);
		assertSetFromPowerShell(render("md5_file"), "md5matches", "-Algorithm MD5", "'%md5filePath%' '%md5fileMD5Path%'");

		// The readkey call takes no arguments, so its line ends directly with the closing brace
		// and quote.
		String readkey = lineStartingWith(render("readkeys"), "powershell.exe");
		assertTrue(readkey.startsWith(POWERSHELL) && readkey.contains("ReadKey(") && readkey.endsWith("}\""), readkey);
	}
}
