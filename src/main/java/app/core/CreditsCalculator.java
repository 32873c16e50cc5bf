/*
 * Sums the credits of the used-credit records whose product type equals the given string; a null
 * list yields 0.
 */
package app.core;

import com.teldabex.sqedit.model.reloaded.credits.UsedCredits;

import java.util.List;

public class CreditsCalculator
{
    public static int totalCredits(String str, List<UsedCredits> list)
    {
        if (list == null)
        {
            return 0;
        }
        return list.stream().filter(usedCredits -> matchesProductType(str, usedCredits)).mapToInt(UsedCredits::getCredits).sum();
    }

    private static boolean matchesProductType(String str, UsedCredits usedCredits)
    {
        // equals is called on str, so str must not be null.
        return str.equals(usedCredits.getProductType());
    }
}
