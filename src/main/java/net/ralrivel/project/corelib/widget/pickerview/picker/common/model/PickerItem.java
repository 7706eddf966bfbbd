package net.ralrivel.project.corelib.widget.pickerview.picker.common.model;

/**
 * 
 * 联动选择项接口
 */
public interface PickerItem {
    
    /**
     * 获得文本描述
     * @return
     */
    public String getText();

}
