// Looks up resource ids in R by TYPE/NAME, as Android's getIdentifier(name, type, package) answers.
// Run after the build: java -cp target/classes examples/ResourceIds.java layout/chooser string/app_name
public class ResourceIds {
    public static void main(String[] args) {
        boolean allFound = true;
        for (String arg : args) {
            // A limit of 2 keeps any later slash in the name, and an argument with no slash makes
            // the index below throw, which is reported as not found.
            String[] typeAndName = arg.split("/", 2);
            try {
                // "$" joins the nested class name, as in R$layout.
                int id = Class.forName("com.Zaldalix.CuteFlowerPhotoFrames.R$" + typeAndName[0])
                        .getField(typeAndName[1]).getInt(null);
                System.out.printf("%s = 0x%x%n", arg, id);
            } catch (ReflectiveOperationException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                System.out.println(arg + ": not found");
                allFound = false;
            }
        }
        // Exits with 1 if any argument is not found.
        System.exit(allFound ? 0 : 1);
    }
}
