// Android glue for a plain Maven build (no Gradle, no Android SDK).
// Run by exec-maven-plugin in generate-sources as:  java tools/AarGlue.java <basedir> <target> <package>
// Needs Debian's `aapt` and /usr/share/android-framework-res/framework-res.apk (apt-get install aapt android-framework-res).
//  1. unpacks classes.jar (+ libs/*.jar) of every AAR in target/android/aar/main into target/classes,
//     and of every test-only AAR (in aar/all but not aar/main) into target/test-classes;
//  2. copies each AAR's res/ to target/android/res/<aar>, rewriting aapt2-only syntax that aapt (v1) rejects;
//  3. runs aapt: target/generated-sources/r/<pkg>/R.java (final ids) + one R per AAR package (its R.txt symbols),
//     and target/android/resources.ap_ (binary manifest + resources.arsc + res/);
//  4. writes target/test-classes/com/android/tools/test_config.properties so Robolectric loads that apk;
//  5. copies src/main/java to target/app-src, less each file that README.md names under "Not yet in the build",
//     and the stand-ins of outside SDKs in stubs/android.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarGlue {
    static final String AAPT = env("AAPT", "aapt");
    static final String FRAMEWORK = env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
    static final boolean VERBOSE = !env("AAR_GLUE_VERBOSE", "").isEmpty();
    static final int[] MISSING = {0};
    static final int FRAMEWORK_API = Integer.parseInt(env("ANDROID_FRAMEWORK_API", "29")); // Debian bookworm: Android 10

    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        Path base = Path.of(args[0]).toAbsolutePath(), target = Path.of(args[1]).toAbsolutePath();
        String pkg = args[2];
        Path work = target.resolve("android"), resOut = work.resolve("res"), gen = target.resolve("generated-sources/r");
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");
        Path assets = work.resolve("assets");
        for (Path p : List.of(resOut, gen, work.resolve("aapt-r"), assets)) deleteTree(p);
        copyTree(base.resolve("src/main/assets"), assets);
        Files.createDirectories(resOut);
        copySources(base, target.resolve("app-src"));

        List<Path> mainAars = list(work.resolve("aar/main"), ".aar");
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> testAars = list(work.resolve("aar/all"), ".aar").stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        // 1 + 2: classes and res of each AAR
        Map<String, String> libRTxt = new TreeMap<>();  // package -> R.txt content
        List<Path> libResDirs = new ArrayList<>();
        for (Path aar : mainAars) unpackAar(aar, target.resolve("classes"), resOut, libResDirs, libRTxt, assets);
        for (Path aar : testAars) unpackAar(aar, target.resolve("test-classes"), null, null, null, null);

        // aapt (v1) compatibility rewrites
        Set<String> fwAttrs = frameworkAttrs();
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls = new ArrayList<>();
        for (Path d : libResDirs) try (Stream<Path> s = Files.walk(d)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
        Pattern macroDef = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path x : xmls) if (x.getParent().getFileName().toString().startsWith("values")) {
            Matcher m = macroDef.matcher(read(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> renamedAttrs = new TreeSet<>(), ids = new TreeSet<>();
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        for (Path x : xmls) {
            String s = read(x), o = s;
            boolean values = x.getParent().getFileName().toString().startsWith("values");
            if (values) {
                s = macroDef.matcher(s).replaceAll("");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // <dimen>30%</dimen> is fine for aapt2, aapt wants an explicit fraction item
                s = s.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // <attr name="android:x" format=".."/> in a styleable re-declares a framework attr for aapt
                s = replace(s, "<attr\\b[^>]*>", m -> {
                    String t = m.group();
                    Matcher n = Pattern.compile("name=\"android:([A-Za-z0-9_]+)\"").matcher(t);
                    if (!n.find()) return t;
                    t = t.replaceAll("\\s+format=\"[^\"]*\"", "");
                    if (!fwAttrs.contains(n.group(1))) { // framework attr newer than the framework aapt knows
                        renamedAttrs.add(n.group(1));
                        t = t.replace("android:" + n.group(1), "android_" + n.group(1));
                    }
                    return t;
                });
                // style items setting framework attrs aapt does not know: dropped
                s = replace(s, "\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>[^<]*</item>)",
                        m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
            } else {
                s = replace(s, "\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"", m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
            }
            s = replace(s, "@macro/([A-Za-z0-9_.]+)", m -> macros.getOrDefault(m.group(1), m.group()));
            Matcher m = idRef.matcher(s);
            while (m.find()) ids.add(m.group(1));
            if (!s.equals(o)) Files.writeString(x, s);
        }
        // aapt resolves @id/x only if x was already declared: declare every id (libraries' and the app's) up front
        if (Files.isDirectory(appRes)) try (Stream<Path> st = Files.walk(appRes)) {
            for (Path x : st.filter(q -> q.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = idRef.matcher(read(x));
                while (m.find()) ids.add(m.group(1));
            }
        }
        Path compat = resOut.resolve("_aapt1_compat/values");
        Files.createDirectories(compat);
        StringBuilder cv = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) cv.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        for (String a : renamedAttrs) cv.append("  <attr name=\"android_").append(a)
                .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        Files.writeString(compat.resolve("aapt1_compat.xml"), cv.append("</resources>\n"));
        libResDirs.add(compat.getParent());
        if (!renamedAttrs.isEmpty()) System.out.println("[aar-glue] framework attrs newer than API " + FRAMEWORK_API + " (kept as local attrs): " + renamedAttrs);

        // 3: aapt
        Path apk = work.resolve("resources.ap_"), rTxtDir = work.resolve("aapt-r");
        Files.createDirectories(gen); Files.createDirectories(rTxtDir);
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "--output-text-symbols", rTxtDir.toString(), "-F", apk.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path d : libResDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("--custom-package"); cmd.add(pkg);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) { System.err.println(out); System.err.println("[aar-glue] aapt failed: " + String.join(" ", cmd)); System.exit(1); }

        // library R classes: the symbols of each AAR's R.txt, with the app's ids
        Map<String, String> appSymbols = parseRTxt(read(rTxtDir.resolve("R.txt")));
        int libs = 0;
        for (Map.Entry<String, String> e : libRTxt.entrySet()) {
            if (e.getKey().equals(pkg)) continue;
            writeLibraryR(gen, e.getKey(), e.getValue(), appSymbols); libs++;
        }

        // 4: Robolectric's test config (binary resources mode)
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", manifest.toString());
        props.setProperty("android_resource_apk", apk.toString());
        props.setProperty("android_custom_package", pkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by tools/AarGlue.java"); }
        System.out.printf("[aar-glue] %d AARs (+%d test-only), %d res dirs, %d library R classes (%d stale R.txt symbols set to 0%s), %s in %d ms%n",
                mainAars.size(), testAars.size(), libResDirs.size(), libs, MISSING[0], VERBOSE ? "" : "; AAR_GLUE_VERBOSE=1 lists them",
                target.relativize(apk), System.currentTimeMillis() - t0);
    }

    /** 5: the build's sources: src/main/java less the files README.md lists in its section "Not yet in the build". */
    static void copySources(Path base, Path out) throws IOException {
        deleteTree(out);
        Set<String> left = new HashSet<>();
        boolean in = false;
        for (String line : read(base.resolve("README.md")).split("\n")) {
            if (line.startsWith("## ")) in = line.startsWith("## Not yet in the build");
            Matcher m = Pattern.compile("^- `([^`]+)`").matcher(line);
            if (in && m.find()) left.add(m.group(1));
        }
        Path src = base.resolve("src/main/java");
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path x : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                if (left.contains(src.relativize(x).toString())) continue;
                Path d = out.resolve(src.relativize(x).toString());
                Files.createDirectories(d.getParent());
                Files.copy(x, d);
                n++;
            }
        }
        Path stubs = base.resolve("stubs/android");
        if (Files.isDirectory(stubs)) try (Stream<Path> s = Files.walk(stubs)) {
            for (Path x : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path d = out.resolve(stubs.relativize(x).toString());
                Files.createDirectories(d.getParent());
                Files.copy(x, d);
            }
        }
        System.out.printf("[aar-glue] %d source files in the build, %d left out (README.md)%n", n, left.size());
    }

    static void unpackAar(Path aar, Path classesOut, Path resOut, List<Path> resDirs, Map<String, String> rTxt, Path assets) throws IOException {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        String pkg = null, r = null;
        boolean hasRes = false;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = z.getInputStream(e)) { unzipJar(in, classesOut); }
                } else if (resOut != null && n.startsWith("res/")) {
                    String rel = n.substring(4);
                    Matcher v = Pattern.compile("-v(\\d+)(?=$|-)").matcher(rel.substring(0, Math.max(0, rel.indexOf('/'))));
                    if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) continue; // aapt can't resolve newer framework resources
                    Path dst = resOut.resolve(name).resolve(rel);
                    Files.createDirectories(dst.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING); }
                    hasRes = true;
                } else if (assets != null && n.startsWith("assets/")) {
                    Path dst = assets.resolve(n.substring(7));
                    if (!Files.exists(dst)) { // the app's own assets win
                        Files.createDirectories(dst.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, dst); }
                    }
                } else if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    r = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        if (hasRes) resDirs.add(resOut.resolve(name));
        if (rTxt != null && pkg != null && r != null && !r.isBlank()) rTxt.merge(pkg, r, (a, b) -> a + "\n" + b);
    }

    static void unzipJar(InputStream in, Path out) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("module-info.class") || n.equals("META-INF/MANIFEST.MF")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") || n.startsWith("META-INF/versions/")) continue;
            Path dst = out.resolve(n).normalize();
            if (!dst.startsWith(out)) continue;
            Files.createDirectories(dst.getParent());
            Files.copy(z, dst, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** "type name" -> value (for styleable arrays: "{ ... }") */
    static Map<String, String> parseRTxt(String txt) {
        Map<String, String> m = new HashMap<>();
        for (String line : txt.split("\n")) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length == 4) m.put(f[1] + " " + f[2], f[3]);
        }
        return m;
    }

    static void writeLibraryR(Path gen, String pkg, String libRTxt, Map<String, String> app) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        for (String line : libRTxt.split("\n")) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length < 4 || !seen.add(f[1] + " " + f[2])) continue;
            String v = app.get(f[1] + " " + f[2]);
            if (v == null) { // old AARs list their dependencies' symbols too, some of which newer versions dropped
                MISSING[0]++;
                if (VERBOSE) System.out.println("[aar-glue] " + pkg + ".R." + f[1] + "." + f[2] + " not in the app's resources, set to 0");
                v = f[0].equals("int[]") ? "{ }" : "0";
            }
            if (f[0].equals("int[]")) v = "{ " + v.replaceAll("^\\{\\s*|\\s*}$", "") + " }";
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(v).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\n/** Generated by tools/AarGlue.java from the AAR's R.txt. */\npublic final class R {\n");
        types.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, src.append("}\n"));
    }

    static Set<String> frameworkAttrs() throws Exception {
        Process p;
        try { p = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start(); }
        catch (IOException e) { throw new IllegalStateException("cannot run " + AAPT + ": apt-get install aapt android-framework-res", e); }
        Set<String> s = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) s.add(m.group(1)); }
        }
        if (p.waitFor() != 0 || s.isEmpty()) throw new IllegalStateException("cannot read " + FRAMEWORK + " with " + AAPT + " (apt-get install aapt android-framework-res)");
        return s;
    }

    interface Fn { String apply(Matcher m); }
    static String replace(String s, String regex, Fn fn) {
        Matcher m = Pattern.compile(regex).matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(fn.apply(m)));
        return m.appendTail(b).toString();
    }
    static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }
    static String env(String k, String d) { String v = System.getenv(k); return v == null || v.isEmpty() ? d : v; }
    static List<Path> list(Path dir, String ext) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(ext)).sorted().collect(Collectors.toList()); }
    }
    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path x : s.collect(Collectors.toList())) {
                Path d = to.resolve(from.relativize(x).toString());
                if (Files.isDirectory(x)) Files.createDirectories(d); else Files.copy(x, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
