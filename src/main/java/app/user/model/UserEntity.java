/*
 * A user identified only by the UUID in userId2, which drives equals, hashCode and toString.
 */
package app.user.model;

import app.common.EmptyValues;

import java.util.UUID;

public class UserEntity {

    private UUID userId2;

    public UserEntity() {
        this.userId2 = EmptyValues.emptyUuid;
    }

    public UserEntity(UUID userId2) {
        this.userId2 = userId2;
    }

    public UUID getUserId() {
        return userId2;
    }

    /**
     * Changing the id changes hashCode, so don't mutate a user that is held as a key in a
     * hash-based collection.
     */
    public void setUserId(UUID userId2) {
        this.userId2 = userId2;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        UserEntity user = (UserEntity) object;
        // Null-safe: two users with null ids are equal, which matches hashCode returning 0 for
        // null.
        return userId2 != null ? userId2.equals(user.userId2) : user.userId2 == null;

    }

    @Override
    public int hashCode() {
        return userId2 != null ? userId2.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UserEntity{" +
                "id=" + userId2 +
                '}';
    }

}
