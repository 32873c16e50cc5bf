package app.notification;

public class StringSimilarity {
    /**
     * Case-insensitive edit distance that keeps only two rows of size rhs.length() + 1. "kitten"
     * and "sitting" give 3.
     */
    public static int levenshteinDistance (String lhs, String rhs) {
        lhs = lhs.toLowerCase();
        rhs = rhs.toLowerCase();
        int len0 = lhs.length() + 1;
        int len1 = rhs.length() + 1;

        // the array of distances
        int[] cost = new int[len1];
        int[] newcost = new int[len1];

        // costs for an empty prefix of lhs
        for (int i = 0; i < len1; i++) cost[i] = i;

        // dynamically computing the array of distances

        // transformation cost for each letter in lhs
        for (int j = 1; j < len0; j++) {
            // cost for an empty prefix of rhs
            newcost[0] = j;

            // transformation cost for each letter in rhs
            for(int i = 1; i < len1; i++) {
                // matching current letters in both strings
                int match = (lhs.charAt(j - 1) == rhs.charAt(i - 1)) ? 0 : 1;

                // computing cost for each transformation
                int cost_replace = cost[i - 1] + match;
                int cost_insert  = cost[i] + 1;
                int cost_delete  = newcost[i - 1] + 1;

                // keep minimum cost
                newcost[i] = Math.min(Math.min(cost_insert, cost_delete), cost_replace);
            }

            // swap cost/newcost arrays
            int[] swap = cost; cost = newcost; newcost = swap;
        }

        // the distance is the cost for transforming all letters in both strings
        return cost[len1 - 1];
    }

    /**
     * Returns 1 minus the distance over the longer length, in the range 0 to 1. Argument order
     * does not matter. "kitten" and "sitting" give 4/7, about 0.571.
     */
    public static double similarity(String longer, String shorter) {
        if (longer.length() < shorter.length()) { // longer should always have greater length
            String temp = longer;
            longer = shorter;
            shorter = temp;
        }
        int longerLength = longer.length();
        if (longerLength == 0) {
            return 1.0;
            /* both strings are zero length */
        }
        return (longerLength - levenshteinDistance(longer, shorter)) / (double) longerLength;

    }
}
