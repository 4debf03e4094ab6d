/*
 * Implemented by objects that EasyUIAdaptor turns into tree nodes.
 */
package com.ixletia.ui.easyui;

public interface TreeNoder {

	TreeNode toTreeNode();
}
