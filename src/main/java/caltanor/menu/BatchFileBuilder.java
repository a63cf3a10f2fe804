package caltanor.menu;

import java.util.Map;

/**
 * Writes the lines with which the Windows batch templates call their labels and PowerShell.
 */
public class BatchFileBuilder {
	private static final Map<String, String> POWERSHELL_FUNCTIONS = Map.of(
			"downloadFile", "(New-Object System.Net.WebClient).DownloadFile($args[0], $args[1]); 'Downloaded ' + $args[0] + ' to ' + $args[1]",
			"md5", "(Get-FileHash -Algorithm MD5 -LiteralPath $args[0]).Hash -ieq (Get-Content -Raw -LiteralPath $args[1]).Trim()",
			"unzip", "Expand-Archive -Force -LiteralPath $args[0] -DestinationPath $args[1]; 'Expanded ' + $args[0] + ' to ' + $args[1]",
			"readkey", "[void]$Host.UI.RawUI.ReadKey('NoEcho,IncludeKeyDown')");

	/** The batch line that calls the label function, each argument in double quotes. */
	public String call(String function, String... args) {
		StringBuilder line = new StringBuilder("call :").append(function);
		for (String arg : args) {
			line.append(" \"").append(arg).append('"');
		}
		return line.toString();
	}

	/** One batch line that runs the named PowerShell function with the arguments. */
	public static String powerShellString(String function, String... args) {
		StringBuilder line = new StringBuilder("powershell.exe -NoProfile -ExecutionPolicy Bypass -Command \"& {")
				.append(POWERSHELL_FUNCTIONS.get(function)).append('}');
		for (String arg : args) {
			line.append(" '").append(arg).append('\'');
		}
		return line.append('"').toString();
	}

	/** The batch line that sets the variable to the line that the PowerShell function prints. */
	public static String powerShellVariable(String function, String variable, String... args) {
		return "for /f \"delims=\" %%a in ('" + powerShellString(function, args) + "') do set \"" + variable + "=%%a\"";
	}
}
