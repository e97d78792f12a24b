/*
 * Represents an error type whose message is built once, in the constructor, by formatting the
 * descriptor's format string with the given arguments. It keeps its constructor, declaration,
 * argument list and nullability as given. Substitution, refinement and kind changes all return
 * this same instance. Only a nullability change builds a new instance, which formats its message
 * again from the same arguments.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class FormattedErrorType extends ErrorType {
    public final TypeConstructor typeConstructor;
    public final ClassDescriptor declaration;
    public final ErrorMessageFormat descriptor;
    public final List arguments;
    public final boolean nullable;
    public final String[] formatArgs;
    public final String message;

    public FormattedErrorType(
            final TypeConstructor typeConstructor,
            final ClassDescriptor declaration,
            final ErrorMessageFormat descriptor,
            final List arguments,
            final boolean nullable,
            final String... formatArgs) {
        // These getClass calls act as null checks, so a null descriptor or argument list throws
        // NullPointerException before any field is set.
        descriptor.getClass();
        arguments.getClass();

        this.typeConstructor = typeConstructor;
        this.declaration = declaration;
        this.descriptor = descriptor;
        this.arguments = arguments;
        this.nullable = nullable;
        this.formatArgs = formatArgs;
        // Formatting happens eagerly here, so a format string that needs more arguments than given
        // throws at construction. For example, "%s in %s" with one argument throws
        // MissingFormatArgumentException.
        this.message = String.format(descriptor.format, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    @Override
    public DeclarationDescriptor getDeclarationDescriptor() {
		return declaration;
	}

    @Override
    public List getArguments() {
		return arguments;
	}

    @Override
    public TypeKind getKind() {
        // The companion is only null-checked; the kind returned is always DEFAULT.
        TypeKind.Companion.getClass();
        return TypeKind.DEFAULT;
    }

    @Override
    public TypeConstructor getConstructor() {
		return typeConstructor;
	}

    @Override
    public boolean isMarkedNullable() {
		return nullable;
	}

    @Override
    public TypeSubstitution substitute(final TypeSubstitutionContext context) {
        // The context is only null-checked; the type is returned unchanged.
        context.getClass();
        return this;
    }

    @Override
    public SimpleType refine(final TypeSubstitutionContext context) {
        context.getClass();
        return this;
    }

    @Override
    public SimpleType refine(final TypeKind context) {
        context.getClass();
        return this;
    }

    @Override
    public ErrorType makeNullableAsSpecified(final boolean newNullability) {
        // Passes a fresh copy of the format arguments, so the two instances do not share one
        // array.
        return new FormattedErrorType(typeConstructor, declaration, descriptor,
                arguments, newNullability, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    @Override
    public ErrorType withKind(final TypeKind kind) {
        kind.getClass();
        return this;
    }
}
