import caltanor.menu.BatchFileBuilder;
import gg.jte.ContentType;
import gg.jte.TemplateEngine;
import gg.jte.output.StringOutput;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders one template with the given name=value parameters and prints it:
 * java -cp "target/classes:target/dependency/*" example/Render.java caltanor/script/nix/bash/BashEchoResolver.jte toDir=out ...
 */
public class Render {
	public static void main(String[] args) {
		TemplateEngine engine = TemplateEngine.createPrecompiled(null, ContentType.Plain, null, "caltanor");
		Map<String, Object> params = new HashMap<>();
		params.put("builder", new BatchFileBuilder());
		for (int i = 1; i < args.length; i++) {
			String[] pair = args[i].split("=", 2);
			params.put(pair[0], pair[1]);
		}
		StringOutput output = new StringOutput();
		engine.render(args[0], params, output);
		System.out.print(output);
	}
}
