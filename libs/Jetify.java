// Rewrites the support-library names in the classes of AARs built before AndroidX (SmartRefreshLayout's kernel)
// to their AndroidX names, as Android's build does with jetifier. Usage: java -cp asm:asm-commons Jetify.java <dir>...
import java.io.IOException;
import java.nio.file.*;
import java.util.Map;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Command-line tool that rewrites every .class file under each argument directory in place. A
 * second run leaves names as they are, since the rewritten names start with no key.
 */
public class Jetify {
    /**
     * Keys and values are JVM internal names with slashes. A key ending in a slash moves a whole
     * package; a key naming one class also catches its nested classes, whose names begin with the
     * same text.
     */
    static final Map<String, String> PREFIXES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout",
            "android/support/v4/app/", "androidx/fragment/app/",
            "android/support/v4/content/", "androidx/core/content/",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/view/", "androidx/core/view/",
            "android/support/v4/widget/", "androidx/core/widget/",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // The longest matching key wins, because several keys can match and Map.of
                // iteration order is unspecified. For example,
                // android/support/v4/view/ViewPager$OnPageChangeListener matches both the
                // ViewPager key and android/support/v4/view/, and the longer key gives
                // androidx/viewpager/widget/ViewPager$OnPageChangeListener.
                String best = null;
                for (String prefix : PREFIXES.keySet())
                    if (name.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
                // With no match the name is returned unchanged, so every reference outside the
                // support packages stays as it was.
                return best == null ? name : PREFIXES.get(best) + name.substring(best.length());
            }
        };
        for (String dir : args) {
            try (var files = Files.walk(Path.of(dir))) {
                // The stream is turned into an Iterable so a plain loop can let IOException from
                // reading or writing propagate, which a lambda passed to forEach could not.
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    // With flag 0, ASM recomputes neither maximum stack sizes nor stack map
                    // frames; it copies the remapped ones passed on from the reader.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(Files.readAllBytes(file)).accept(new ClassRemapper(writer, remapper), 0);
                    Files.write(file, writer.toByteArray());
                }
            }
        }
    }
}
