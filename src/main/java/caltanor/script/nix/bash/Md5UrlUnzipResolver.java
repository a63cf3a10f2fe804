/*
 * Renders a bash snippet that downloads and unpacks an archive into a directory, but only when
 * that directory is missing and the user agrees. The nested Template takes url, toDir and prompt
 * from the model at construction. It writes the md5url_unzip and prompt_confirm function texts,
 * separated by a newline. It then writes seven literal pieces interleaved with toDir, prompt, url,
 * toDir and toDir. There is no else branch for a declined prompt, so in that case the snippet
 * prints nothing.
 */
package caltanor.script.nix.bash;

import com.fizzed.rocker.ContentType;
import com.fizzed.rocker.RenderingException;
import com.fizzed.rocker.runtime.DefaultRockerModel;
import com.fizzed.rocker.runtime.DefaultRockerTemplate;
import com.fizzed.rocker.runtime.PlainTextUnloadedClassLoader;
import com.fizzed.rocker.runtime.RockerRuntime;

import caltanor.script.nix.bash.function.md5url_unzip;
import caltanor.script.nix.bash.function.prompt_confirm;

import java.io.IOException;

/**
 * Model for a bash snippet that, when toDir is not a directory, asks with prompt and on a yes runs
 * md5url_unzip "<url>" "<toDir>.zip" "<toDir>". Both helper functions are written ahead of that
 * call so it can resolve them.
 */
public class Md5UrlUnzipResolver extends DefaultRockerModel {

    static public final ContentType CONTENT_TYPE = ContentType.RAW;
    static public final String TEMPLATE_NAME = "Md5UrlUnzipResolver.rocker.raw";
    static public final String TEMPLATE_PACKAGE_NAME = "caltanor.script.nix.bash";
    static public final String HEADER_HASH = "1179491448";
    static public final long MODIFIED_AT = 1528431707000L;
    /**
     * Parameter names, in the order taken by template(String, String, String).
     */
    static public final String[] ARGUMENT_NAMES = {"url","toDir","prompt",};
    private String url;
    private String toDir;
    private String prompt;

    public Md5UrlUnzipResolver url(String url) {
        this.url = url;
        return this;
    }

    public String url() {
        return url;
    }

    public Md5UrlUnzipResolver toDir(String toDir) {
        this.toDir = toDir;
        return this;
    }

    public String toDir() {
        return toDir;
    }

    public Md5UrlUnzipResolver prompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public String prompt() {
        return prompt;
    }

    /**
     * Builds a fully set model by passing each argument to its same-named setter.
     */
    static public Md5UrlUnzipResolver template(String url, String toDir, String prompt) {
        return new Md5UrlUnzipResolver()
            .url(url)
            .toDir(toDir)
            .prompt(prompt);
    }
    
    @Override
    protected DefaultRockerTemplate buildTemplate() throws com.fizzed.rocker.RenderingException {
        // Asks the runtime bootstrap for the Template and passes this model so the Template
        // constructor can copy its fields.
        return RockerRuntime.getInstance().getBootstrap().template(this.getClass(), this);
    }

    static public class Template extends DefaultRockerTemplate {

        static private final byte[] PLAIN_TEXT_0_0;
        static private final byte[] PLAIN_TEXT_1_0;
        static private final byte[] PLAIN_TEXT_2_0;
        static private final byte[] PLAIN_TEXT_3_0;
        static private final byte[] PLAIN_TEXT_4_0;
        static private final byte[] PLAIN_TEXT_5_0;
        static private final byte[] PLAIN_TEXT_6_0;

        static {
            // Loads the seven same-named String constants of PlainText as UTF-8 bytes. Each key
            // must match a constant name, or that piece is not found.
            PlainTextUnloadedClassLoader loader = PlainTextUnloadedClassLoader.tryLoad(Md5UrlUnzipResolver.class.getClassLoader(), Md5UrlUnzipResolver.class.getName() + "$PlainText", "UTF-8");
            PLAIN_TEXT_0_0 = loader.tryGet("PLAIN_TEXT_0_0");
            PLAIN_TEXT_1_0 = loader.tryGet("PLAIN_TEXT_1_0");
            PLAIN_TEXT_2_0 = loader.tryGet("PLAIN_TEXT_2_0");
            PLAIN_TEXT_3_0 = loader.tryGet("PLAIN_TEXT_3_0");
            PLAIN_TEXT_4_0 = loader.tryGet("PLAIN_TEXT_4_0");
            PLAIN_TEXT_5_0 = loader.tryGet("PLAIN_TEXT_5_0");
            PLAIN_TEXT_6_0 = loader.tryGet("PLAIN_TEXT_6_0");
        }

        protected final String url;
        protected final String toDir;
        protected final String prompt;

        /**
         * The three values are copied here once, so setter calls on the model afterwards do not
         * change this Template.
         */
        public Template(Md5UrlUnzipResolver model) {
            super(model);
            __internal.setCharset("UTF-8");
            __internal.setContentType(CONTENT_TYPE);
            __internal.setTemplateName(TEMPLATE_NAME);
            __internal.setTemplatePackageName(TEMPLATE_PACKAGE_NAME);
            this.url = model.url();
            this.toDir = model.toDir();
            this.prompt = model.prompt();
        }
        
        @Override
        protected void __doRender() throws IOException, com.fizzed.rocker.RenderingException {
            // extends: none
            // ------------------------------------------------------------------------------------------------------
            // @args (String url, String toDir, String prompt)
            //    url = download location passed to md5url_unzip
            //    toDir = target directory, the zip is saved as <toDir>.zip
            //    prompt = prompt user
            // ------------------------------------------------------------------------------------------------------
            __internal.aboutToExecutePosInTemplate(2, 1);
            // Both function texts come before the if block that calls them. PLAIN_TEXT_0_0 is a
            // single newline, so the second definition starts on its own line after the first.
            __internal.renderValue(md5url_unzip.template(), false);
            __internal.aboutToExecutePosInTemplate(2, 57);
            __internal.writeValue(PLAIN_TEXT_0_0);
            __internal.aboutToExecutePosInTemplate(3, 1);
            __internal.renderValue(prompt_confirm.template(), false);
            __internal.aboutToExecutePosInTemplate(3, 59);
            __internal.writeValue(PLAIN_TEXT_1_0);
            __internal.aboutToExecutePosInTemplate(5, 11);
            
            
            
            // An existing toDir directory skips the whole block, so there is no prompt and no download.
            __internal.renderValue(this.toDir, false);
            
            
            
            
            
            
            
            
            

            __internal.aboutToExecutePosInTemplate(5, 17);
            __internal.writeValue(PLAIN_TEXT_2_0);
            __internal.aboutToExecutePosInTemplate(6, 24);
            // prompt becomes the quoted argument of prompt_confirm, and only a zero exit status
            // from it leads to the md5url_unzip call.
            __internal.renderValue(this.prompt, false);
            __internal.aboutToExecutePosInTemplate(6, 31);
            __internal.writeValue(PLAIN_TEXT_3_0);
            __internal.aboutToExecutePosInTemplate(7, 21);
            
            
            // Worked example: with url u, toDir /opt/tool and prompt Get?, the call line reads
            // md5url_unzip "u" "/opt/tool.zip" "/opt/tool".
            __internal.renderValue(this.url, false);
            
            
            
            
            
            
            
            
            

            __internal.aboutToExecutePosInTemplate(7, 25);
            __internal.writeValue(PLAIN_TEXT_4_0);
            __internal.aboutToExecutePosInTemplate(7, 28);
            
            
            // First use of toDir in the call is the archive path. PLAIN_TEXT_5_0 appends .zip and
            // the closing quote, so the zip sits beside the target directory rather than inside
            // it.
            __internal.renderValue(this.toDir, false);
            
            
            
            
            
            
            
            
            

            __internal.aboutToExecutePosInTemplate(7, 38);
            __internal.writeValue(PLAIN_TEXT_5_0);
            __internal.aboutToExecutePosInTemplate(7, 45);
            
            
            // Second use of toDir in the call is the extraction directory, which is the same path
            // the -d test checked.
            __internal.renderValue(this.toDir, false);
            
            
            
            
            
            
            
            
            

            __internal.aboutToExecutePosInTemplate(7, 51);
            __internal.writeValue(PLAIN_TEXT_6_0);
        }

    }

    static private class PlainText {

        /**
         * A lone newline that keeps the two function definitions on separate lines.
         */
        private final static String PLAIN_TEXT_0_0 = "\n";
        private final static String PLAIN_TEXT_1_0 = "\n\nif [[ ! -d \"";
        /**
         * Each piece carries the quotes around the neighbouring values, so changing one piece
         * means checking the quotes in the pieces next to it.
         */
        private final static String PLAIN_TEXT_2_0 = "\" ]]; then\n    if prompt_confirm \"";
        private final static String PLAIN_TEXT_3_0 = "\"; then\n      md5url_unzip \"";
        private final static String PLAIN_TEXT_4_0 = "\" \"";
        private final static String PLAIN_TEXT_5_0 = ".zip\" \"";
        private final static String PLAIN_TEXT_6_0 = "\"\n    fi\nfi\n";

    }
}
