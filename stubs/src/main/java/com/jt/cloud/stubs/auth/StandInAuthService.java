/*
 * STAND-IN for the sign-in and permission service of the full system (not part of the print server).
 * It answers which user a bearer token belongs to and whether that user holds a permission, from the
 * short user list under stub.auth.users in the settings. "*" in a user's permissions grants every permission.
 */
package com.jt.cloud.stubs.auth;

import com.jt.cloud.framework.security.core.LoginUser;
import com.jt.cloud.framework.security.core.api.OAuth2TokenApi;
import com.jt.cloud.framework.security.core.api.PermissionApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Data;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.ConfigurationProperties;

@AutoConfiguration
@ConfigurationProperties(prefix = "stub.auth")
@Data
public class StandInAuthService implements OAuth2TokenApi, PermissionApi {

    private List<User> users = new ArrayList<>();

    @Override
    public LoginUser checkAccessToken(String accessToken) {
        return users.stream().filter(u -> Objects.equals(u.getToken(), accessToken)).findFirst()
                .map(u -> new LoginUser(u.getId(), u.getNickname())).orElse(null);
    }

    @Override
    public boolean hasAnyPermissions(Long userId, String... permissions) {
        return users.stream().filter(u -> Objects.equals(u.getId(), userId))
                .anyMatch(u -> u.getPermissions().contains("*") || List.of(permissions).stream().anyMatch(u.getPermissions()::contains));
    }

    @Data
    public static class User {
        private String token;
        private Long id;
        private String nickname;
        private List<String> permissions = new ArrayList<>();
    }

}
