/*
 * Renders each bash resolver template through the precompiled jte engine, writes it to script.sh
 * in a temporary directory and runs it with bash, with stdin read from an answers file and stdout
 * and stderr merged into an output file. Each test then checks the exit code, the captured text
 * and the files the script left behind. The zip, tar.gz, checksum files and info.json are built
 * locally and passed as file: URIs, so the downloads read the temporary directory. Runs within one
 * test share that directory, so files left by an earlier run shape the next one.
 */
package caltanor.caltanor.script.nix.bash;

import gg.jte.ContentType;
import gg.jte.TemplateEngine;
import gg.jte.output.StringOutput;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Renders each bash resolver, runs it with bash and reads its output and files. */
class BashResolversTest {
	/**
	 * JUnit injects a fresh directory for each test method; script.sh, answers and output are
	 * overwritten by every run, while other files persist between runs of the same test.
	 */
	@TempDir
	Path dir;

	private record Run(int exit, String output) {
	}

	/**
	 * Renders the template, runs the bash command in the temporary directory and returns its exit
	 * code with the merged output read back from the output file.
	 */
	private Run run(String template, Map<String, Object> params, String command, String answers, Map<String, String> env) throws Exception {
		StringOutput script = new StringOutput();
		TemplateEngine.createPrecompiled(null, ContentType.Plain, null, "caltanor")
				.render("caltanor/script/nix/bash/" + template + ".jte", params, script);
		Files.writeString(dir.resolve("script.sh"), script.toString());
		Files.writeString(dir.resolve("answers"), answers);
		ProcessBuilder builder = new ProcessBuilder("bash", "-c", command).directory(dir.toFile()).redirectErrorStream(true)
				.redirectInput(dir.resolve("answers").toFile()).redirectOutput(dir.resolve("output").toFile());
		builder.environment().putAll(env);
		Process process = builder.start();
		try {
			// The assertion fails the test after 30 seconds; the finally block kills the process
			// either way, so a hung script never outlives the test.
			assertTrue(process.waitFor(30, TimeUnit.SECONDS), "script timed out");
		} finally {
			process.destroyForcibly();
		}
		return new Run(process.exitValue(), Files.readString(dir.resolve("output")));
	}

	private Run runEcho(String answers) throws Exception {
		return run("BashEchoResolver", Map.of("toDir", "wanted", "prompt", "Get wanted?", "echo", "fetching wanted"),
				"bash script.sh", answers, Map.of());
	}

	@Test
	void bashEchoResolverAsksThenEchoes() throws Exception {
		Run yes = runEcho("y\n");
		assertTrue(yes.output().contains("Get wanted? [y/n]"), yes.output());
		assertTrue(yes.output().contains("fetching wanted"), yes.output());

		// The first answer is invalid, so the script must report it and ask again before taking
		// the second answer.
		Run no = runEcho("maybe\nn\n");
		assertTrue(no.output().contains("invalid input"), no.output());
		assertTrue(no.output().contains("NO download for you"), no.output());
		assertFalse(no.output().contains("fetching wanted"), no.output());

		// With the target directory already present the resolver must skip the prompt, so no
		// answers are supplied.
		Files.createDirectory(dir.resolve("wanted"));
		Run existing = runEcho("");
		assertTrue(existing.output().contains("wanted already existed, not downloading!"), existing.output());
		assertFalse(existing.output().contains("[y/n]"), existing.output());
	}

	private Run runMd5Unzip(String md5) throws Exception {
		Path zip = dir.resolve("served.zip");
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("first.txt"));
			out.write("one".getBytes());
			out.putNextEntry(new ZipEntry("sub/second.txt"));
			out.write("two".getBytes());
		}
		// A null md5 writes the real hex digest of the zip plus a newline; any given value is
		// written as is, without a newline.
		Files.writeString(dir.resolve("served.zip.md5"), md5 != null ? md5
				: HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(zip))) + "\n");
		return run("Md5UrlUnzipResolver", Map.of("url", zip.toUri().toString(), "toDir", "out", "prompt", "Get out?"),
				"bash script.sh", "y\n", Map.of());
	}

	@Test
	void md5UrlUnzipResolverDownloadsChecksAndUnzips() throws Exception {
		Run run = runMd5Unzip(null);
		assertEquals(0, run.exit(), run.output());
		assertTrue(run.output().contains("served.zip to out.zip...") && run.output().contains("md5 ok"), run.output());
		assertEquals("one", Files.readString(dir.resolve("out/first.txt")));
		assertEquals("two", Files.readString(dir.resolve("out/sub/second.txt")));
		assertFalse(Files.exists(dir.resolve("out.zip")));
		assertFalse(Files.exists(dir.resolve("out.zip.md5")));
	}

	@Test
	void md5UrlUnzipResolverStopsOnWrongMd5OrExistingDir() throws Exception {
		// A well-formed 32-digit hex value that does not match the zip, so the download succeeds
		// but the check fails.
		Run wrong = runMd5Unzip("0123456789abcdef0123456789abcdef");
		assertTrue(wrong.output().contains("md5 did not match!"), wrong.output());
		assertNotEquals(0, wrong.exit());
		assertFalse(Files.exists(dir.resolve("out")));

		// Files.delete throws if a file is missing, so these lines also require the failed run to
		// have left both downloads in place.
		Files.delete(dir.resolve("out.zip"));
		Files.delete(dir.resolve("out.zip.md5"));
		Files.createDirectory(dir.resolve("out"));
		Run existing = runMd5Unzip(null);
		assertFalse(existing.output().contains("[y/n]"), existing.output());
		assertFalse(Files.exists(dir.resolve("out.zip")));
		assertTrue(Files.exists(dir.resolve("out")));
		try (var entries = Files.list(dir.resolve("out"))) {
			assertEquals(0, entries.count());
		}
	}

	private Run runJava(String sha, Map<String, String> extraEnv) throws Exception {
		// The stub java sits under a directory named like the release, so the tar archive holds a
		// single top-level jdk8u999-b01 directory.
		Path java = dir.resolve("stage/jdk8u999-b01/bin/java");
		Files.createDirectories(java.getParent());
		Files.writeString(java, "#!/bin/sh\necho stub java\n");
		java.toFile().setExecutable(true);
		Path archive = dir.resolve("served.tar.gz");
		Process tar = new ProcessBuilder("tar", "-czf", archive.toString(), "-C", dir.resolve("stage").toString(), "jdk8u999-b01")
				.inheritIO().start();
		assertEquals(0, tar.waitFor());
		// Written as the hash, two spaces and the file name; a null sha uses the real SHA-256 of
		// the archive.
		Files.writeString(dir.resolve("served.tar.gz.sha256"), (sha != null ? sha
				: HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(archive)))) + "  served.tar.gz\n");
		Files.writeString(dir.resolve("info.json"), "{\n"
				+ "  \"release_name\": \"jdk8u999-b01\",\n"
				+ "  \"binary_link\": \"" + archive.toUri() + "\",\n"
				+ "  \"checksum_link\": \"" + dir.resolve("served.tar.gz.sha256").toUri() + "\",\n"
				+ "  \"size\": 1\n}\n");
		// Points the project root, the download target and the release info at the temporary
		// directory.
		Map<String, String> env = new HashMap<>(Map.of("PROJECT_ROOT", dir.resolve("project").toString(),
				"JVM_ARCHIVE", dir.resolve("download.tar.gz").toString(), "JVM_INFO_FILE", dir.resolve("info.json").toString()));
		env.putAll(extraEnv);
		// The script is sourced rather than run, so the javacmd it sets is visible to the
		// following echo in the same shell.
		return run("JavaResolver", Map.of(), "source ./script.sh; echo \"javacmd=$javacmd\"", "", env);
	}

	@Test
	void javaResolverDownloadsChecksAndUnpacksTheJdk() throws Exception {
		Run run = runJava(null, Map.of());
		assertEquals(0, run.exit(), run.output());
		// The JDK is unpacked under gradle/jvm/8/ as "jdk" followed by release_name, giving
		// jdkjdk8u999-b01 here.
		Path java = dir.resolve("project/gradle/jvm/8/jdkjdk8u999-b01/bin/java");
		assertTrue(Files.isExecutable(java), run.output());
		assertTrue(run.output().contains("javacmd=" + java + "\n"), run.output());
		assertFalse(Files.exists(dir.resolve("download.tar.gz")));
	}

	@Test
	void javaResolverStopsOnWrongShaOrUsesJvmJavaHome() throws Exception {
		// Sixty-four zeros has the length of a SHA-256 hex digest but cannot match the archive.
		Run wrong = runJava("0".repeat(64), Map.of());
		assertTrue(wrong.output().contains("sha did not match!"), wrong.output());
		assertNotEquals(0, wrong.exit());
		assertFalse(wrong.output().contains("javacmd="), wrong.output());

		// The failed run leaves download.tar.gz behind; after deleting it, the JVM_JAVA_HOME run
		// must neither download nor create the project directory.
		Files.delete(dir.resolve("download.tar.gz"));
		Run home = runJava(null, Map.of("JVM_JAVA_HOME", "/opt/some-jdk"));
		assertEquals(0, home.exit(), home.output());
		assertTrue(home.output().contains("Using JVM_JAVA_HOME: /opt/some-jdk"), home.output());
		assertTrue(home.output().contains("javacmd=/opt/some-jdk/bin/java\n"), home.output());
		assertFalse(Files.exists(dir.resolve("download.tar.gz")));
		assertFalse(Files.exists(dir.resolve("project")));
	}
}
