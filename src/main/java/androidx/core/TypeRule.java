/*
 * Immutable description of a typed rule: a name, lower and upper BoundValue limits, a RuleKind and
 * a nullability flag, all fixed at construction. As a ProcessorFactory, it builds a new
 * RuleProcessor for each createInstance call and passes itself to it together with the context and
 * component.
 */
package androidx.core;

public class TypeRule implements ProcessorFactory
{
    public final String name;
    public final BoundValue lowerBound;
    public final BoundValue upperBound;
    public final boolean nullable;
    public final RuleKind kind;

    /**
     * The arguments come in the order name, lower, upper, kind, then nullable, which differs from
     * the field declaration order.
     */
    public TypeRule(String name, BoundValue lowerBound, BoundValue upperBound, RuleKind kind, boolean nullable)
    {
        this.name = name;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.kind = kind;
        this.nullable = nullable;
    }

    public String getName()
    {
        return name;
    }

    public boolean isNullable()
    {
        return nullable;
    }

    public BoundValue getUpperBound()
    {
        return upperBound;
    }

    public BoundValue getLowerBound()
    {
        return lowerBound;
    }

    @Override
    public Processor createInstance(OwnerContext context, LayerComponent component)
    {
        return new RuleProcessor(context, component, this);
    }

    public RuleKind getKind()
    {
        return kind;
    }
}
