/*
 * Contract for running a tree lookup described by a TreeRequest.
 */
package com.tallalia.rfid.interfacer;

import com.tallalia.rfid.model.TreeRequest;

public interface TreeInterface {

    void findTree(TreeRequest request);
}
