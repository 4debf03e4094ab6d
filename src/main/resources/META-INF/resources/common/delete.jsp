<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>删除成功</title></head>
<body>${model.name}删除成功</body>
</html>
