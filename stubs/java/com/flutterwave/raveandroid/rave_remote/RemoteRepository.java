// Stand-in for Flutterwave Rave's network repository RemoteRepository
// (com.flutterwave.raveandroid.rave_remote), which no registry serves. WebPresenter_Factory only
// passes it along, so it has no members.
package com.flutterwave.raveandroid.rave_remote;

public class RemoteRepository {
}
