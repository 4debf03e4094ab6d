/*
 * Loads key/text pairs for a drop-down by running an HQL query over one mapped class, returning
 * them in a LinkedHashMap that keeps query order. Any exception is logged and the map built so
 * far, possibly empty, is returned; a null key is only logged.
 */
package com.ixletia.web.tag.select;

import com.ixletia.orm.hibernate.GenericDao;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

@SuppressWarnings("all")
public class SelectDao extends GenericDao {

    Logger logger = Logger.getLogger(SelectDao.class);

    public Map select(String po, String key, String value,String where,String orderBy) {
        Map mp = new LinkedHashMap();
        try {
            if (key == null) {
               logger.error("=====id不能为空======");
            }
            // Keeps only the simple class name, e.g. com.x.User becomes User.
            po = po.substring(po.lastIndexOf(".") + 1);
            // 若未指定value
            value = (value == null) ? key : value;
            // With key "id", value "name" and where "status = 1" this builds select distinct
            // user.id,user.name from User as user where user.status = 1; a null value falls back
            // to the key column.
            String query =
                    "select distinct user." + key + ",user." + value + " from "
                            + po + " as user";
            if(where != null){
                query += " where user."+where;
            }
            if(orderBy != null){
                // orderBy has the form field:direction, e.g. "name:desc" gives order by name desc;
                // the field gets no alias prefix.
                String[] ord = orderBy.split(":");
                query += " order by "+ord[0];
                if(ord.length == 2){
                    query+=" "+ord[1];
                }
            }
            List ls = this.find(query);

            key = "get" + key.substring(0, 1).toUpperCase() + key.substring(1);
            value = "get" + value.substring(0, 1).toUpperCase()
                    + value.substring(1);
            for (Object o : ls) {
                // 每行结果为数组,依次是key列和value列
                Object[] arr = (Object[]) o;

                String optionKey = arr[0].toString();

                String optionText = arr[1].toString();

                // A repeated key replaces the earlier text but keeps its original position in the
                // map.
                mp.put(optionKey, optionText);

            }
        } catch (Exception e) {

            logger.error("=====未找到相应的PO=====");

            e.printStackTrace();
        }
        return mp;
    }
}
