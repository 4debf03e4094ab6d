<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>保存成功</title></head>
<body>${model.name}保存成功</body>
</html>
