/*
 * Holds three strings for a bash snippet and renders them through the nested Template. The static
 * template factory or the fluent setters fill the model. Rendering obtains a Template from the
 * Rocker runtime, which copies the values once in its constructor. The Template then writes, in a
 * fixed order, the prompt_confirm function text and six literal bash pieces, interleaved with
 * toDir three times and with prompt and echo once each. The literal pieces are kept as strings in
 * PlainText and reach Template as UTF-8 byte arrays.
 */
package caltanor.script.nix.bash;

import com.fizzed.rocker.ContentType;
import com.fizzed.rocker.RenderingException;
import com.fizzed.rocker.runtime.DefaultRockerModel;
import com.fizzed.rocker.runtime.DefaultRockerTemplate;
import com.fizzed.rocker.runtime.PlainTextUnloadedClassLoader;
import com.fizzed.rocker.runtime.RockerRuntime;

import caltanor.script.nix.bash.function.prompt_confirm;

import java.io.IOException;

/**
 * Model for a bash snippet. When toDir is not a directory, the snippet prints "<toDir> does not exist,
 * resolving...", asks with prompt, and echoes echo on a yes or NO otherwise. When toDir is a directory,
 * it prints "<toDir> already existed, not downloading!".
 */
public class BashEchoResolver extends DefaultRockerModel {

    /**
     * RAW content means the rendered values are written with no HTML-style escaping, so each one
     * lands in the bash text exactly as given.
     */
    static public final ContentType CONTENT_TYPE = ContentType.RAW;
    static public final String TEMPLATE_NAME = "BashEchoResolver.rocker.raw";
    static public final String TEMPLATE_PACKAGE_NAME = "caltanor.script.nix.bash";
    static public final String HEADER_HASH = "-1748451564";
    static public final long MODIFIED_AT = 1528431707000L;
    /**
     * Parameter names, in the same order as the arguments of template(String, String, String).
     */
    static public final String[] ARGUMENT_NAMES = {"toDir","prompt","echo",};
    private String toDir;
    private String prompt;
    private String echo;

    public BashEchoResolver toDir(String toDir) {
        this.toDir = toDir;
        return this;
    }

    public String toDir() {
        return toDir;
    }

    public BashEchoResolver prompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public String prompt() {
        return prompt;
    }

    public BashEchoResolver echo(String echo) {
        this.echo = echo;
        return this;
    }

    public String echo() {
        return echo;
    }

    /**
     * Builds a fully set model in one call by passing each argument to its same-named setter.
     */
    static public BashEchoResolver template(String toDir, String prompt, String echo) {
        return new BashEchoResolver()
            .toDir(toDir)
            .prompt(prompt)
            .echo(echo);
    }
    
    @Override
    protected DefaultRockerTemplate buildTemplate() throws com.fizzed.rocker.RenderingException {
        // Asks the runtime bootstrap for the Template instead of constructing it here, and passes
        // this model so the Template constructor can read the current field values.
        return RockerRuntime.getInstance().getBootstrap().template(this.getClass(), this);
    }

    static public class Template extends DefaultRockerTemplate {

        static private final byte[] PLAIN_TEXT_0_0;
        static private final byte[] PLAIN_TEXT_1_0;
        static private final byte[] PLAIN_TEXT_2_0;
        static private final byte[] PLAIN_TEXT_3_0;
        static private final byte[] PLAIN_TEXT_4_0;
        static private final byte[] PLAIN_TEXT_5_0;

        static {
            // Reads the same-named String constants of the nested PlainText class and turns them
            // into UTF-8 bytes. Each key passed to tryGet must match a constant in PlainText, so
            // renaming only one side breaks the lookup.
            PlainTextUnloadedClassLoader loader = PlainTextUnloadedClassLoader.tryLoad(BashEchoResolver.class.getClassLoader(), BashEchoResolver.class.getName() + "$PlainText", "UTF-8");
            PLAIN_TEXT_0_0 = loader.tryGet("PLAIN_TEXT_0_0");
            PLAIN_TEXT_1_0 = loader.tryGet("PLAIN_TEXT_1_0");
            PLAIN_TEXT_2_0 = loader.tryGet("PLAIN_TEXT_2_0");
            PLAIN_TEXT_3_0 = loader.tryGet("PLAIN_TEXT_3_0");
            PLAIN_TEXT_4_0 = loader.tryGet("PLAIN_TEXT_4_0");
            PLAIN_TEXT_5_0 = loader.tryGet("PLAIN_TEXT_5_0");
        }

        protected final String toDir;
        protected final String prompt;
        protected final String echo;

        /**
         * Values are captured here, so setter calls made on the model after a Template is built do
         * not reach that Template.
         */
        public Template(BashEchoResolver model) {
            super(model);
            __internal.setCharset("UTF-8");
            __internal.setContentType(CONTENT_TYPE);
            __internal.setTemplateName(TEMPLATE_NAME);
            __internal.setTemplatePackageName(TEMPLATE_PACKAGE_NAME);
            this.toDir = model.toDir();
            this.prompt = model.prompt();
            this.echo = model.echo();
        }
        
        @Override
        protected void __doRender() throws IOException, com.fizzed.rocker.RenderingException {
            // extends: none
            // ------------------------------------------------------------------------------------------------------
            // @args (String toDir, String prompt, String echo)
            // ------------------------------------------------------------------------------------------------------
            // asks the user with the prompt and echoes the given text if confirmed
            // ------------------------------------------------------------------------------------------------------
            __internal.aboutToExecutePosInTemplate(2, 1);
            // The prompt_confirm definition is written ahead of the if block, because the block
            // calls that function and bash needs the definition read before the call runs.
            __internal.renderValue(prompt_confirm.template(), false);
            __internal.aboutToExecutePosInTemplate(2, 59);
            __internal.writeValue(PLAIN_TEXT_0_0);
            __internal.aboutToExecutePosInTemplate(4, 11);
            
            
            // toDir sits inside the [[ ! -d "..." ]] test opened by PLAIN_TEXT_0_0 and closed by
            // PLAIN_TEXT_1_0. An existing directory sends the script to the else branch.
            __internal.renderValue(this.toDir, false);
            
            
            
            
            
            
            
            
            
            

            __internal.aboutToExecutePosInTemplate(4, 17);
            __internal.writeValue(PLAIN_TEXT_1_0);
            __internal.aboutToExecutePosInTemplate(5, 8);
            // Second use of toDir, inside the message echoed when the directory is missing.
            __internal.renderValue(this.toDir, false);
            __internal.aboutToExecutePosInTemplate(5, 14);
            __internal.writeValue(PLAIN_TEXT_2_0);
            __internal.aboutToExecutePosInTemplate(6, 21);
            // prompt becomes the quoted argument of prompt_confirm. A zero exit status from that
            // function runs the then branch, and any other status runs the else branch.
            __internal.renderValue(this.prompt, false);
            __internal.aboutToExecutePosInTemplate(6, 28);
            __internal.writeValue(PLAIN_TEXT_3_0);
            __internal.aboutToExecutePosInTemplate(7, 11);
            // echo is placed inside double quotes, so for echo "ok" a confirmed prompt prints ok
            // and a declined one prints NO.
            __internal.renderValue(this.echo, false);
            __internal.aboutToExecutePosInTemplate(7, 16);
            __internal.writeValue(PLAIN_TEXT_4_0);
            __internal.aboutToExecutePosInTemplate(12, 8);
            // Third use of toDir, in the message for the branch where the directory already
            // exists; PLAIN_TEXT_5_0 then closes the outer if with fi.
            __internal.renderValue(this.toDir, false);
            __internal.aboutToExecutePosInTemplate(12, 14);
            __internal.writeValue(PLAIN_TEXT_5_0);
        }

    }

    static private class PlainText {

        /**
         * The pieces alternate with the rendered values, and each piece opens or closes the double
         * quote around its neighbouring value, so adjacent pieces have to be edited together.
         */
        private final static String PLAIN_TEXT_0_0 = "\n\nif [[ ! -d \"";
        private final static String PLAIN_TEXT_1_0 = "\" ]]; then\n echo \"";
        private final static String PLAIN_TEXT_2_0 = " does not exist, resolving...\"\n if prompt_confirm \"";
        private final static String PLAIN_TEXT_3_0 = "\"; then\n    echo \"";
        private final static String PLAIN_TEXT_4_0 = "\"\n else\n    echo \"NO\"\n fi\nelse\n echo \"";
        private final static String PLAIN_TEXT_5_0 = " already existed, not downloading!\"\nfi\n";

    }
}
