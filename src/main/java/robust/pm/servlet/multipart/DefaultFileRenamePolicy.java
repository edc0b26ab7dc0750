package robust.pm.servlet.multipart;

/**
 * Keeps an existing file: a clashing upload gets a number added before its extension (a.txt,
 * a1.txt, a2.txt ...), as the COS library's DefaultFileRenamePolicy does.
 */
public class DefaultFileRenamePolicy extends com.oreilly.servlet.multipart.DefaultFileRenamePolicy
		implements FileRenamePolicy {
}
