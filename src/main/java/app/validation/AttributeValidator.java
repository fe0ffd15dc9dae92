/*
 * Declares checks on attribute maps, statistic counts and names, plus a static helper that fills
 * in default arguments for validateAttributes.
 */
package app.validation;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;

public interface AttributeValidator {

    <T> Map<String, T> validateAttributes(Map<String, ? extends T> attributeMap,
                                                     String distributionStatisticName,
                                                     String summaryStatisticName,
                                                     Set<String> attributeValuesToRetain);

    Map<String, Long> normalizeCounts(Map<String, Long> statistics);

    List<String> filterNames(List<String> attributeNames);

    /**
     * Stands in for default parameter values: each set mask bit replaces one argument before the
     * call goes to the implementation.
     */
    final class AttributeValidatorDefaults {
        // Fills in the default arguments selected by the mask bits
        public static <T> Map<String, T> validateAttributesWithDefaults(
                AttributeValidator _this,
                Map<String, ? extends T> attributeMap,
                String distributionStatisticName,
                String summaryStatisticName,
                Set<String> attributeValuesToRetain,
                int __mask, Object $this) {
            // A non-null $this marks a super call, which this helper refuses by throwing.
            if ($this != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateAttributes");
            // For example, mask 0x6 nulls both statistic names and keeps the retained set. Bit 0x1
            // is never checked, so attributeMap always passes through unchanged.
            if ((__mask & 0x2) != 0) distributionStatisticName = null;
            if ((__mask & 0x4) != 0) summaryStatisticName = null;
            if ((__mask & 0x8) != 0) attributeValuesToRetain = SetsKt.emptySet();
            return _this.validateAttributes(attributeMap, distributionStatisticName, summaryStatisticName, attributeValuesToRetain);
        }
    }
}
