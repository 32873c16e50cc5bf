package com.teldabex.sqedit.model.reloaded.subscription;

/**
 * One limit of a subscription plan. A plan has a rule only for what it restricts. maxNumber is
 * the cap when the rule is numeric (null when it is not), and value is a comma-separated list for
 * rules that allow or block named items.
 */
public class FeatureRule {

    private String name;
    private String value;
    private Integer maxNumber;

    public FeatureRule() {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Integer getMaxNumber() {
        return maxNumber;
    }
}
