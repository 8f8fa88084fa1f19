package com.ixnofen.sdk;

/**
 * 角色信息
 * @description RoleInfo, what the game submits through JZRole.submitGameRoleInfo
 */
public class RoleInfo {

}
