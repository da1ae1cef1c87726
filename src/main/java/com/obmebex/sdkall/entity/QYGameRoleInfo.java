/*
 * Role and server snapshot that the game fills through public fields and that the SDK serializes
 * to JSON under the short name "roleInfo". infoType selects the event kind, 1 to 4, as listed on
 * the field. parseJson is empty, so data only flows outward.
 */
package com.obmebex.sdkall.entity;

import com.obmebex.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk 扩展信息
 */
@SuppressWarnings("all")
public class QYGameRoleInfo extends JsonParseInterface {
    /**
     * 角色ID
     */
    public String roleId;
    /**
     * 角色名称
     */
    public String roleName; 
    /**
     * 角色等级
     */
    public String roleLevel;
    /**
     * 服务器名称
     */
    public String serverName;
    /**
     * 服务器ID
     */
    public String serverId;
    /**
     * 设置游戏数据时的游戏状态，
     * 1.表示角色登录
     * 2.表示角色升级
     * 3.表示创建角色
     * 4.表示角色退出
     */
    public int infoType;
    /**
     * 角色创建时间，如果未创建角色，3时此字段为空
     */
    public String createRoleTime;
    /**
     * 升到该等级的时间；一般用于角色等级提升的时上传数据
     */
    public String roleUpLevelTime;
    /**
     *  联运方有帮派的概念，传帮派名称；没有帮派传空字符串
     */
    public String partyName; 
    /**
     * vip等级，没有则传空字符串
     */
    private String vip;
    /**
     * 当前拥有的虚拟币
     */
    public String balance;


    /**
     * vip has no source in RoleInfos, so it is sent as null.
     */
    @Override
    public JSONObject buildJson() {
        try {
            // Each call makes a new object, so a JSONObject returned earlier is not modified by
            // later calls.
            json = new JSONObject();
            put("roleId", roleId);
            put("roleName", roleName);
            put("roleLevel", roleLevel);
            put("serverName", serverName);
            put("serverId", serverId);
            // infoType goes out as a number, while the level, times and balance go out as strings.
            put("infoType", infoType);
            put("createRoleTime", createRoleTime);
            put("roleUpLevelTime",roleUpLevelTime);
            put("partyName",partyName);
            put("vip",vip);
            put("balance",balance);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException discards the partly built object and returns null.
            return null;
        }
    }

    @Override
    public void parseJson(JSONObject object) {
        
    }

    @Override
    public String getShortName() {
        return "roleInfo";
    }

    @Override
    public String toString() {
        // Unlike the JSON, this text shows vip by reading the private field directly.
        return "QYGameRoleInfo [roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", serverName=" + serverName
                + ", serverId=" + serverId + ", infoType=" + infoType
                + ", createRoleTime=" + createRoleTime + ", roleUpLevelTime="
                + roleUpLevelTime + ", partyName=" + partyName + ", vip="
                + vip + ", balance=" + balance + "]";
    }
}
