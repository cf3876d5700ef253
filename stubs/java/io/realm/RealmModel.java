/* Stand-in for Realm (its served build carries only native libraries): marks a stored class. */
package io.realm;

public interface RealmModel {
}
