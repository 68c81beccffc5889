/*
 * Keeps the display names and expected signature for each registered plugin name, and checks
 * parsed plugins against them. Registration keeps only the digits and uppercase letters of the
 * signature parts given. The entry is accepted only if they join to exactly 32 characters;
 * otherwise nothing is registered and no error is raised.
 */
package com.qihoo.wallet.plugin.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class PluginRegistry
{
    private static final Map<String, PluginEntry> entries = new HashMap<String, PluginEntry>();

    /**
     * An unregistered name falls back to the name itself; getShortName does the same.
     */
    public static String getFullName(final String name)
    {
        PluginEntry entry = entries.get(name);
        return entry != null ? entry.fullName : name;
    }

    /**
     * The order of checks matters. An unregistered name raises the unchecked
     * PluginRuntimeException. A null plugin, a different internal name or a different signature
     * raises the checked PluginVerifyException, which PluginManager and PluginUpgradeTask catch to
     * delete the rejected file.
     */
    public static void verify(final String name, final Plugin plugin) throws PluginVerifyException
    {
        String shortName = getShortName(name);

        if (!contains(name))
        {
            throw new PluginRuntimeException(shortName + MessageParts.afterName + VerifyMessages.notRegistered);
        }

        if (plugin == null)
        {
            throw new PluginVerifyException(shortName + MessageParts.afterName + VerifyMessages.notFound);
        }

        if (!plugin.getName().equals(name))
        {
            throw new PluginVerifyException(shortName + MessageParts.afterName + VerifyMessages.nameMismatch + MessageParts.suffix);
        }

        String signature = plugin.getSignature();
        PluginEntry entry = entries.get(name);
        String expectedSignature = entry == null ? "" : entry.signature;
        if (!signature.equals(expectedSignature))
        {
            throw new PluginVerifyException(shortName + MessageParts.afterName + VerifyMessages.signatureMismatch + MessageParts.suffix);
        }
    }

    /**
     * Parts are joined in the order given after filtering; for example "AB12-CD34" contributes
     * "AB12CD34", eight characters. The first registration of a name wins, and later ones are
     * ignored.
     */
    public static void register(final String name, final String fullName, final String shortName, final String... signatures)
    {
        if (!TextUtils.isEmpty(name) && !contains(name) && !TextUtils.isEmpty(fullName) && !TextUtils.isEmpty(shortName) && signatures != null && signatures.length > 0)
        {
            StringBuffer buffer = new StringBuffer(32);
            for (String signature : signatures)
            {
                buffer.append(keepAlphanumeric(signature));
            }

            String signature = buffer.toString();
            if (!TextUtils.isEmpty(signature) && signature.length() == 32)
            {
                PluginEntry entry = new PluginEntry();
                entry.fullName = fullName;
                entry.shortName = shortName;
                entry.signature = signature;

                entries.put(name, entry);
            }
        }
    }

    public static String getShortName(final String name)
    {
        PluginEntry entry = entries.get(name);
        return entry != null ? entry.shortName : name;
    }

    private static boolean contains(final String name)
    {
        return entries.containsKey(name);
    }

    /**
     * Lowercase letters and all other characters are dropped, so "a1B-2" yields "1B2"; null or
     * empty input gives an empty result.
     */
    private static String keepAlphanumeric(final String string)
    {
        String result;

        if (!TextUtils.isEmpty(string))
        {
            int length = string.length();
            StringBuffer buffer = new StringBuffer(32);
            for (int i = 0; i < length; i++)
            {
                char c = string.charAt(i);
                if (('0' <= c && c <= '9') ||
                        ('A' <= c && c <= 'Z'))
                {
                    buffer.append(c);
                }
            }
            result = buffer.toString();
        }
        else
        {
            result = "";
        }

        return result;
    }
}
