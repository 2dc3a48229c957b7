/*
 * Contract for a component that provides the TreeFlowsFragment, accepts a TreeRequest, and looks
 * up master info by type and tree number.
 */
package com.tallalia.rfid.interfacer;

import com.tallalia.rfid.activity.fragment.TreeFlowsFragment;
import com.tallalia.rfid.model.TreeRequest;

public interface NurseryActionInterface {

    TreeFlowsFragment getTreeFlowsFragment();

    void setTree(TreeRequest request);

    void findMasterInfo(String type,String treeno);
}
