/*
 * Parses one remote version record from JSON into a name, version code, version name, upgrade
 * level, size and download URL. A missing field or a wrong type makes parse throw JSONException,
 * and fields assigned before that point keep their new values.
 */
package com.qihoo.wallet.plugin.core;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginVersion
{
    private String name;
    private int versionCode;
    private String versionName;
    private int upgradeLevel;
    private long size;
    private String url;

    public PluginVersion()
    {

    }

    public String getName()
    {
        return name;
    }

    public long getSize()
    {
        return size;
    }

    public int getUpgradeLevel()
    {
        return upgradeLevel;
    }

    public String getUrl()
    {
        return url;
    }

    public int getVersionCode()
    {
        return versionCode;
    }

    public String getVersionName()
    {
        return versionName;
    }

    public void parse(final JSONObject jsonObject) throws JSONException
    {
        this.name = jsonObject.getString("Name");
        this.versionCode = jsonObject.getInt("VersionCode");
        this.versionName = jsonObject.getString("VersionName");
        this.upgradeLevel = jsonObject.getInt("upLevel");
        // Levels outside 1 to 3 fall back to silent, so an upLevel of 0 or 7 becomes 1, while 2
        // stays optional.
        if (upgradeLevel <= 0 || upgradeLevel > PluginFramework.UPGRADE_FORCIBLE)
        {
            upgradeLevel = PluginFramework.UPGRADE_SILENT;
        }
        this.size = jsonObject.getLong("size");
        this.url = jsonObject.getString("Url");
    }
}
