/*
 * Holds two resolvers and installs, through I1III.l1lI, an x92 implementation that turns a
 * StackTraceElement into text. The static lIllI and llIII only forward to I1III. The resolvers are
 * assigned before the formatter is installed, so its first call finds them set. The formatter
 * reads the public static classResolver and versionResolver each time it formats, so replacing
 * either field changes all later output.
 */
package androidx.core;

public class StackTraceSetup {
	public static he1 versionResolver;
	public static ee classResolver;

	public static void lIllI(String message) {
		I1III.I1Ill(message);
	}

	public static String llIII(Throwable e) {
		return I1III.l1II1(e);
	}

	// Installs the stack trace element formatter.
	static {
		versionResolver = new sm0();
		classResolver = new qm0();
		// Frame format example: "a.B.run(B.java:12)". A negative line number gives
		// "a.B.run(B.java)". A native frame gets "(Native Method)", and a missing or empty file
		// name gets "(Unknown Source)".
		I1III.l1lI(new x92() {
			public String nativeMethod() {
				return "(Native Method)";
			}

			public String unknownSource() {
				return "(Unknown Source)";
			}

			@Override
			public String llIII(final StackTraceElement e) {
				return "";
			}

			@Override
			public String II11l(final StackTraceElement e,
			                    final boolean showClassInfo) {
				StringBuilder result = new StringBuilder();
				result.append(e.getClassName()).append(".").append(e.getMethodName());
				if (e.isNativeMethod()) {
					result.append(this.nativeMethod());
				} else if (e.getFileName() != null && e.getFileName().length() > 0) {
					result.append("(").append(e.getFileName());
					if (e.getLineNumber() >= 0) {
						result.append(":").append(e.getLineNumber());
					}
					result.append(")");
				} else {
					result.append(this.unknownSource());
				}

				// With showClassInfo, the bracketed suffix from lIllI follows the frame, e.g.
				// "a.B.run(B.java:12) [lib:1.2]"; it is empty when the class does not resolve.
				if (showClassInfo) {
					result.append(this.lIllI(e));
				}

				return result.toString();
			}

			@Override
			public String lIllI(final StackTraceElement e) {
				StringBuilder result = new StringBuilder();
				String className = e.getClassName();
				Class<?> cls = StackTraceSetup.classResolver.llIII(className);
				// An unresolved class adds nothing and yields an empty string.
				if (cls != null) {
					String moduleName = I1III.lII1l(cls);
					String moduleVersion = I1III.I111(StackTraceSetup.versionResolver, cls, I1III.I1l1I(className));
					if (moduleName != null || moduleVersion != null) {
						result.append(" [");
						result.append(moduleName != null ? moduleName : moduleVersion);
						// " [lib:1.2]" when the name lacks the version; " [lib-1.2]" when name
						// "lib-1.2" already contains version "1.2"; " [1.2]" when only the version
						// is known.
						if (moduleName != null && moduleVersion != null && !moduleName.contains(moduleVersion)) {
							result.append(":");
							result.append(moduleVersion);
						}
						result.append("]");
					}
				}

				return result.toString();
			}
		});
	}
}
