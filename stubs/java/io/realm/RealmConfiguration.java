/* Stand-in for Realm (not usable here): names an in-memory database. */
package io.realm;

public class RealmConfiguration {
    final String name;
    /**
     * The value is stored but never compared; Realm checks it against the file and demands a
     * migration when the schema has changed.
     */
    final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
