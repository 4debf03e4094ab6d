package com.ixletia.ui.easyui;

/**
 * 
 * <pre>EasyUI中select控件逆向序列化为此类对象<br/>
 * 请注意此方式序列化只能按一层处理,即单层,不能多层,如果需要多层<br/>
 * 就选择TreeNode方式处理
 * </pre>
 * 
 */
public interface Selector {
	Select toSelect();
}
