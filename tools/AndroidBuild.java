/*
 * Turns the two AAR lists in the target dir into class files, generated R sources, a resource
 * package and a test config, all under the target dir. Runtime AARs feed both their classes and
 * their res directories and manifest packages into the aapt call; test AARs give only classes.
 * Later steps read what earlier ones wrote: the Robolectric properties point at the manifest and
 * at the resources.ap_ that aapt has just produced.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (Maven puts no AAR on a class path): unpacks the
 * AARs listed by dependency:build-classpath, copies their classes into target/classes (test-only
 * AARs into target/test-aar-classes), runs Debian's aapt over the app's and the AARs' resources
 * to make R and resources.ap_, writes Robolectric's test_config.properties and builds the native
 * stand-in library of stubs/native.
 * Arguments: project dir, target dir, framework-res.apk.
 */
public class AndroidBuild {

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        String frameworkRes = args[2];
        Set<String> runtime = readList(target.resolve("aars-runtime.txt"));
        Set<String> test = readList(target.resolve("aars-test.txt"));
        // An AAR on both lists is handled as runtime only, so its classes land once, in
        // target/classes, and its resources still reach R.
        test.removeAll(runtime);

        List<Path> resDirs = new ArrayList<>();
        // Insertion order is kept and repeats dropped, so two AARs declaring the same package add
        // it to --extra-packages once.
        Set<String> packages = new LinkedHashSet<>();
        for (String aar : runtime) {
            Path dir = unpack(Path.of(aar), target.resolve("aars"), target.resolve("classes"));
            if (Files.isDirectory(dir.resolve("res"))) {
                resDirs.add(dir.resolve("res"));
            }
            // Every runtime AAR needs a manifest with a package attribute, or manifestPackage
            // throws and the build stops.
            packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
        }
        for (String aar : test) {
            unpack(Path.of(aar), target.resolve("aars"), target.resolve("test-aar-classes"));
        }

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m puts R under package directories in -J. The app's res comes first, and aapt gives
        // earlier -S directories precedence, so app resources win over AAR ones;
        // --auto-add-overlay lets AARs add resources the app lacks.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        // R classes are also made for each AAR package, so library code finds its own R.
        aapt.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", apk.toString()));
        // The exact command, one argument per line, is saved for rerunning aapt by hand.
        Files.writeString(target.resolve("aapt-args.txt"), String.join("\n", aapt));
        run(aapt);

        Path config = target.resolve("robolectric-config/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.elrania.lilly\n");

        Path source = base.resolve("stubs/native/wlt2bmp.c");
        // Without the C source no library is built and the step is silently skipped.
        if (Files.exists(source)) {
            Path lib = target.resolve("native/libwlt2bmp.so");
            Files.createDirectories(lib.getParent());
            String javaHome = System.getProperty("java.home");
            // JNI headers come from the running JDK's include and include/linux.
            run(List.of("gcc", "-shared", "-fPIC", "-I" + javaHome + "/include",
                    "-I" + javaHome + "/include/linux", "-o", lib.toString(), source.toString()));
        }
    }

    private static Set<String> readList(Path file) throws IOException {
        Set<String> entries = new LinkedHashSet<>();
        if (Files.exists(file)) {
            // The list is one line joined by the path separator: "a.aar:b.aar\n" trims and splits
            // to {a.aar, b.aar}; blank pieces are skipped.
            for (String entry : Files.readString(file).trim().split(File.pathSeparator)) {
                if (!entry.isBlank()) {
                    entries.add(entry.trim());
                }
            }
        }
        return entries;
    }

    /** Unpacks an AAR once, then copies the classes of its jars into classesDir. */
    private static Path unpack(Path aar, Path aarsDir, Path classesDir) throws IOException {
        // AARs with the same file name from different places share one directory and are unpacked
        // once.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarsDir.resolve(name);
        // The marker is created only after a full unzip, so an interrupted unpack is redone next
        // run.
        if (!Files.exists(dir.resolve(".done"))) {
            unzip(Files.newInputStream(aar), dir);
            Files.createFile(dir.resolve(".done"));
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) {
            jars.add(dir.resolve("classes.jar"));
        }
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (var libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        // Jar classes are copied on every run, replacing earlier copies.
        for (Path jar : jars) {
            unzip(Files.newInputStream(jar), classesDir);
        }
        return dir;
    }

    private static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                Path out = dir.resolve(entry.getName()).normalize();
                // Entries whose normalized path leaves dir, such as "../x", are dropped, and
                // META-INF entries are skipped so jar manifests and signatures don't pile up in
                // the classes dir.
                if (!out.startsWith(dir) || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // The zip stream is read only up to the end of the current entry.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static String manifestPackage(Path manifest) throws IOException {
        // A plain text match: the first package="..." anywhere in the file wins.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                .matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        if (!m.find()) {
            throw new IOException("no package in " + manifest);
        }
        return m.group(1);
    }

    private static void run(List<String> command) throws IOException, InterruptedException {
        // Tool output goes to Maven's console; a nonzero exit fails the build, naming the command.
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("failed: " + String.join(" ", command));
        }
    }
}
